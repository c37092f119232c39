/*
 * Prepares an Android project for a plain Java build and for Robolectric tests. main first unpacks
 * the runtime AARs into target/classes, collecting each one's res folder and manifest package. It
 * then unpacks the test AARs into target/test-classes, runs aapt once over the app's resources
 * plus the collected ones, and writes the properties file that points at the manifest and the
 * resulting apk. The main pass must run before the test pass, because the test pass skips AARs
 * already in the main folder, and aapt needs the filled resDirs and packages.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling: unpacks the AARs that copy-dependencies placed in
 * target/aar/main and target/aar/test, puts their classes into the output folders, runs Debian's
 * aapt over the app's and the AARs' resources to make R and the resource apk, and writes the
 * config that Robolectric reads. Arguments: the project's base directory.
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        List<String> resDirs = new ArrayList<>();
        // A TreeSet keeps the package names sorted and free of duplicates, so the --extra-packages
        // argument is stable and lists each package once.
        Set<String> packages = new TreeSet<>();
        unpack(target.resolve("aar/main"), target.resolve("aar-unpacked/main"), target.resolve("classes"), resDirs, packages);
        // The null lists mean test AARs add no resources or packages to the aapt run; only their
        // classes are used, and only in test-classes.
        unpack(target.resolve("aar/test"), target.resolve("aar-unpacked/test"), target.resolve("test-classes"), null, null);
        // com.facebook always gets an R class, even when no unpacked manifest names it.
        packages.add("com.facebook");

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("resources.ap_");
        // -f overwrites old output, -m makes a package directory tree under the -J folder, and
        // --auto-add-overlay lets the AAR res folders add resources that src/main/res lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Each collected AAR res folder is passed as its own -S option.
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        // -I supplies the framework resources to link against, -J is where the R sources go, and
        // -F is the packaged resource apk that the config below names.
        cmd.addAll(Arrays.asList("-A", base.resolve("src/main/assets").toString(),
                "--extra-packages", String.join(":", packages),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rDir.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output to the build log; a nonzero exit code stops the step with
        // an exception, before any config is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // The file's path below robolectric-config is its resource name, so robolectric-config is
        // the root that has to be on the test classpath.
        Path config = target.resolve("robolectric-config/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + apk,
                "android_custom_package=com.ralnovik.social"));
    }

    private static void unpack(Path aars, Path into, Path classes, List<String> resDirs, Set<String> packages) throws IOException {
        if (!Files.isDirectory(aars)) {
            return;
        }
        Files.createDirectories(classes);
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : ds) {
                // Only a trailing .aar is stripped, so "foo-1.2.aar" unpacks into a folder named
                // "foo-1.2".
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                // For aar/test, resolveSibling gives aar/main; an AAR present in both is skipped
                // here because its classes are already in target/classes.
                if (resDirs == null && Files.exists(aars.resolveSibling("main").resolve(aar.getFileName()))) {
                    continue;
                }
                Path dir = into.resolve(name);
                // unzip merges into the folder and replaces existing files, so unpacking the same
                // AAR again overwrites the earlier copy.
                unzip(aar, dir);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) {
                    jars.add(dir.resolve("classes.jar"));
                }
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                        for (Path j : libs) {
                            jars.add(j);
                        }
                    }
                }
                // All jars extract into the same classes folder, so a class found in several jars
                // keeps the copy from the last jar processed.
                for (Path j : jars) {
                    unzip(j, classes);
                }
                if (resDirs != null && Files.isDirectory(dir.resolve("res"))) {
                    resDirs.add(dir.resolve("res").toString());
                }
                if (packages != null && Files.exists(dir.resolve("AndroidManifest.xml"))) {
                    // The manifest is read as UTF-8 text and searched with a regex rather than
                    // parsed as XML; the first package="..." match wins, and a manifest without
                    // one adds nothing.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
                    if (m.find()) {
                        packages.add(m.group(1));
                    }
                }
            }
        }
    }

    /**
     * Extracts file entries of zip under dir. It skips directory entries, since parents are
     * created as needed, and META-INF entries, so jar manifests and signatures aren't merged. It
     * also skips any entry whose normalized path falls outside dir; for example, "../x" resolves
     * beside dir and is dropped.
     */
    private static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir) || e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Files.copy reads the zip stream only to the end of the current entry, so the
                // next getNextEntry continues correctly.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
