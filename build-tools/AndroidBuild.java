/*
 * main turns key=value arguments into three absolute paths, runs unpackAll first for the main AARs
 * and then for the test AARs, builds one aapt command from what the main pass collected, and
 * finally writes the properties file that points at the resource package and the manifest.
 * unpackAll extracts each AAR once, unzips its jars into a class output directory and patches its
 * values XML through fixValues; unzip does all the extracting. The main pass fills two lists,
 * resource directories and library package names, that only the aapt command reads, while the test
 * pass gets null for both. A .done file in each extracted directory makes later runs skip
 * extraction.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven before compiling (JDK only): puts the classes of the AAR dependencies on
 * the class paths, has Debian's aapt make the R classes and the resource package from src/main/res
 * and the AARs' resources, and writes the file through which Robolectric finds them.
 * Arguments: target=DIR manifest=FILE res=DIR.
 */
public class AndroidBuild {
    /**
     * Passed to aapt with -I so that android: references resolve against the framework's
     * resources; the file must exist on the build machine or aapt fails.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) {
            // Each argument is split at its first '=', so a value may itself contain '='; an
            // argument without '=' makes substring(0, -1) throw, and a repeated key replaces the
            // earlier value.
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        // All three keys are required, since a missing one gives Paths.get(null), which throws;
        // absolute paths keep what aapt and the properties file receive independent of the working
        // directory.
        Path target = Paths.get(opt.get("target")).toAbsolutePath();
        Path manifest = Paths.get(opt.get("manifest")).toAbsolutePath();
        Path appRes = Paths.get(opt.get("res")).toAbsolutePath();

        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // This must run before the command is built, because it supplies the extra -S directories
        // and the package names.
        unpackAll(target.resolve("aar/main"), target.resolve("aar-x/main"), target.resolve("classes"), resDirs, packages);
        // Null lists mean test AARs add classes to test-classes but no resources or R classes.
        unpackAll(target.resolve("aar/test"), target.resolve("aar-x/test"), target.resolve("test-classes"), null, null);

        // With -m, aapt places each R.java in package directories under this folder, e.g. package
        // a.b gives a/b/R.java.
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        // -f overwrites old output, and --auto-add-overlay lets the library -S directories add
        // resources that the app's res lacks instead of failing.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-S", appRes.toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        // Packages are joined with colons, e.g. [a.b, c.d] becomes "a.b:c.d", and aapt writes an R
        // class for each besides the manifest's own package.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit ends the JVM with status 1 so the calling build step fails, and the
        // properties file is then not written.
        if (p.waitFor() != 0) {
            System.err.println("aapt failed");
            System.exit(1);
        }

        // Robolectric reads this resource from the classpath; under test-classes it is seen only
        // by the tests.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk + "\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_custom_package=com.mobispeedy.recovery\n");
    }

    /** Unpacks each AAR once, copies its classes into classesDir and collects its resources. */
    static void unpackAll(Path aarDir, Path outDir, Path classesDir, List<Path> resDirs, List<String> packages)
            throws IOException {
        // A missing AAR directory is not an error; the pass then adds nothing.
        if (!Files.isDirectory(aarDir)) {
            return;
        }
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting fixes the order of -S directories and of class copying; because copies
            // replace existing files, a class found in both a.aar and b.aar ends up as b's copy.
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
        }
        Files.createDirectories(classesDir);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = outDir.resolve(name);
            Path done = dir.resolve(".done");
            // The marker is written only after extraction, class copying and fixValues have all
            // finished, so an interrupted run redoes that AAR, and once it exists none of these
            // steps repeats.
            if (!Files.exists(done)) {
                // unzip closes this stream when it closes its ZipInputStream.
                unzip(Files.newInputStream(aar), dir);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) {
                    jars.add(dir.resolve("classes.jar"));
                }
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) {
                    unzip(Files.newInputStream(jar), classesDir);
                }
                // fixValues runs once, right after extraction, so aapt reads the patched XML on
                // this run and on every later one.
                if (Files.isDirectory(dir.resolve("res"))) {
                    fixValues(dir.resolve("res"));
                }
                Files.writeString(done, "");
            }
            if (resDirs == null) {
                continue;
            }
            Path res = dir.resolve("res");
            // A res tree holding only empty directories is not passed to aapt.
            if (Files.isDirectory(res)) {
                try (Stream<Path> s = Files.walk(res)) {
                    if (s.anyMatch(Files::isRegularFile)) {
                        resDirs.add(res);
                    }
                }
            }
            Path rtxt = dir.resolve("R.txt");
            // An empty or missing R.txt means the library declares no resources and needs no R
            // class; otherwise its AndroidManifest.xml must exist, or readString throws, and the
            // first package="..." gives the name, added once.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String m = Files.readString(dir.resolve("AndroidManifest.xml"), StandardCharsets.UTF_8);
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                if (pm.find() && !packages.contains(pm.group(1))) {
                    packages.add(pm.group(1));
                }
            }
        }
    }

    /** Rewrites the two AAPT2-only forms in values XML that Debian's aapt rejects. */
    static void fixValues(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Only files directly inside a values* directory are chosen, e.g.
            // res/values-v21/styles.xml but not res/layout/main.xml.
            files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml")).toList();
        }
        Pattern attr = Pattern.compile("<attr format=\"[^\"]*\" (name=\"android:[^\"]*\")");
        for (Path f : files) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            // e.g. <id name="title"/> becomes <item type="id" name="title"/>; only the
            // self-closing form matches.
            String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // e.g. <attr format="string" name="android:text"/> becomes <attr
            // name="android:text"/>; attrs with another attribute order or a name outside android:
            // are left as they are.
            fixed = attr.matcher(fixed).replaceAll("<attr $1");
            // Unchanged files are not rewritten, so their contents and timestamps stay as they
            // were.
            if (!fixed.equals(text)) {
                Files.writeString(f, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dir, such as ../x, are skipped, and so are
                // META-INF entries, which keeps jar manifests and signature files out of the
                // shared class directory.
                if (!out.startsWith(dir) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Files.copy reads only the current entry from the zip stream;
                    // REPLACE_EXISTING lets a later archive overwrite a file that an earlier one
                    // wrote.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
