/*
 * A constraint helper that keeps a growable array of widgets and, during grouping, adds all of
 * them to one WidgetGroup and then collects their dependents. Only the first widgetCount slots are
 * in use; add and removeAllIds keep that count in step with the array.
 */
package app.constraint;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.Helper;
import androidx.constraintlayout.solver.widgets.analyzer.Grouping;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.constraintlayout.solver.widgets.analyzer.WidgetGroup;

public class HelperGroup extends ConstraintWidget implements Helper {

    /**
     * Starts with room for four widgets; add doubles the capacity as needed.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];

    public int widgetCount = 0;

    // Adds every held widget to the group first, then collects the dependents of each one
    public final void addToSolver(int dimension, WidgetGroup group, ArrayList groupList) {
        int count = this.widgetCount;
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = this.widgets[i];
            group.add(widget);
        }
        int total = this.widgetCount;
        for (int j = 0; j < total; j++) {
            Grouping.findDependents(this.widgets[j], dimension, groupList, group);
        }
    }

    @Override
    public final void add(ConstraintWidget widget) {
        // Null and this helper itself are skipped; duplicates are not checked.
        if (widget != this && widget != null) {
            // grow the backing array once it is full
            if (this.widgetCount + 1 > this.widgets.length) {
                // Example: with four slots full, the fifth add sees 4 + 1 > 4 and copies into an
                // array of eight.
                this.widgets = Arrays.copyOf(this.widgets, this.widgets.length * 2);
            }
            this.widgets[this.widgetCount] = widget;
            this.widgetCount++;
        }
    }

    @Override
    public final void removeAllIds() {
        this.widgetCount = 0;
        // Capacity is kept, and nulling the slots drops the references to removed widgets.
        Arrays.fill(this.widgets, null);
    }

    @Override
    public void updateConstraints(androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer container) {
    }
}
