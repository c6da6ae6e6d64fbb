/*
 * Keeps a filter of event names and sends matching events to the listener it was given, through
 * the FilteredEventListener it registers with the measurement SDK in its constructor. zzb replaces
 * the filter with at most 50 names, each passed through NameMapper.lookup, and zzc empties it. The
 * registered listener reads eventNames on every event, so it always sees what the last zzb or zzc
 * call left.
 */
package app.analytics;

import app.util.Checks;
import app.util.NameMapper;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.EventNameTable;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.internal.zza;

import java.util.HashSet;
import java.util.Set;

public final class TriggerEventConnector implements zza {
    public final AnalyticsConnector.AnalyticsConnectorListener listener;
    /**
     * FilteredEventListener tests incoming names against this raw set of Strings. It starts empty,
     * so no event passes until zzb runs.
     */
    public final HashSet eventNames;

    public TriggerEventConnector(AppMeasurementSdk appMeasurementSdk, AnalyticsConnector.AnalyticsConnectorListener analyticsConnectorListener) {
        this.listener = analyticsConnectorListener;
        FilteredEventListener eventListener = new FilteredEventListener(this);
        appMeasurementSdk.registerOnMeasurementEventListener(eventListener);
        this.eventNames = new HashSet();
    }

    @Override
    public final void zzb(Set set) {
        // The filter is cleared here and only filled at the end, so if anything in the loop
        // throws, the filter stays empty.
        this.eventNames.clear();
        // Accepted names are collected here first. Because this is a set, a name given twice, or
        // two inputs that map to the same name, is kept once and counts once toward the limit.
        Set hashSet = new HashSet();
        for (String s : (Set<String>) set) {
            // At most 50 event names are kept
            if (hashSet.size() >= 50) {
                break;
            }
            // The name must start with a letter or '_' and continue with letters, digits or '_'
            boolean isValidName = false;
            // Worked cases: "level_up" passes both checks; "_hidden" passes this check but fails
            // the next one; "2x" and "a-b" fail here; null and empty strings are skipped.
            if (s != null && s.length() != 0) {
                int first = s.codePointAt(0);
                if (Character.isLetter(first) || first == '_') {
                    isValidName = true;
                    int length = s.length();
                    // The loop steps by Character.charCount, so letters outside the Basic
                    // Multilingual Plane, which take two chars, are read as one code point.
                    int index = Character.charCount(first);
                    while (index < length) {
                        int codePoint = s.codePointAt(index);
                        if (codePoint != '_' && !Character.isLetterOrDigit(codePoint)) {
                            isValidName = false;
                            break;
                        }
                        index += Character.charCount(codePoint);
                    }
                }
            }
            if (!isValidName) {
                continue;
            }
            // Additionally the name must start with a letter
            boolean startsWithLetter = false;
            if (s != null && s.length() != 0) {
                int first = s.codePointAt(0);
                if (Character.isLetter(first)) {
                    startsWithLetter = true;
                    int length = s.length();
                    int index = Character.charCount(first);
                    while (index < length) {
                        int codePoint = s.codePointAt(index);
                        if (codePoint != '_' && !Character.isLetterOrDigit(codePoint)) {
                            startsWithLetter = false;
                            break;
                        }
                        index += Character.charCount(codePoint);
                    }
                }
            }
            if (startsWithLetter) {
                // The accepted name is mapped to its short name. The mapped form replaces s
                // when lookup returns non-null.
                String originalEventName = NameMapper.lookup(s, EventNameTable.PUBLIC_NAMES, EventNameTable.SHORT_NAMES);
                if (originalEventName != null) {
                    // The stored form is the one FilteredEventListener compares against raw
                    // incoming names.
                    s = originalEventName;
                }
                Checks.verify(s);
                hashSet.add(s);
            }
        }
        this.eventNames.addAll(hashSet);
    }

    @Override
    public final void zzc() {
        // After this call, FilteredEventListener drops every event until zzb is called again.
        this.eventNames.clear();
    }

    @Override
    public final AnalyticsConnector.AnalyticsConnectorListener zza() {
        return this.listener;
    }
}
