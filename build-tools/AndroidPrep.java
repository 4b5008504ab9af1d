/*
 * Prepares an Android library build in two passes that share static state. main parses --key=value
 * options into opt, unpacks the class jars of each AAR list into a class folder, then hands the
 * main AAR list to resources. resources loads the framework attribute names and every macro first,
 * because the per-file rewrites in writeSanitized, fixValues and fixXml consult them. It then
 * writes a rewritten copy of every res tree, runs aapt once and adds to the R.java files aapt
 * generated. Rewrite tallies gather in counts and appNotes and are printed just before aapt
 * starts, and each pass skips its work when nothing it reads has changed.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The Android-specific step of the Maven build, run by exec-maven-plugin as a single-file Java
 * program (`java build-tools/AndroidPrep.java --opt=value ...`: JDK 11+ runs the source directly,
 * nothing to compile or install first). Input: the .aar files that maven-dependency-plugin's
 * copy-dependencies put in target/aar (main) and target/aar-test (test only).
 *
 * 1. AAR classes: classes.jar and libs/*.jar of every .aar are unzipped into target/classes
 *    (test-only AARs into target/test-classes), the one class-path folder that kotlinc, javac and
 *    surefire all use. Skipped when the set of .aar files has not changed (target/aar/.unzipped).
 *
 * 2. Resources: Debian's aapt (Android 10, v1) and its framework-res.apk (API 29) are older than the
 *    resources inside current AARs (written for aapt2 and API 34). The app's res/ and every AAR's
 *    res/ are copied to target/aapt/res/ with the few constructs aapt v1 cannot read rewritten, then
 *    aapt runs once and writes
 *      - R.java for the app package (target/generated-sources/aapt), plus an R class for the package of
 *        every AAR that has a non-empty R.txt (the AARs' classes read the fields of their own R class):
 *        --r-classes=subclasses (default) writes small R classes whose nested classes extend the app's;
 *        --r-classes=copies uses aapt's --extra-packages (a full copy of R.java per package);
 *      - resources.ap_ (resources.arsc, compiled XML, manifest, assets) that Robolectric loads in
 *        binary-resources mode (see src/test/resources/com/android/tools/test_config.properties);
 *      - target/aapt/merged/AndroidManifest.xml (the app manifest, ${applicationId} filled in) for Robolectric.
 *    Skipped when resources.ap_ is newer than every input. The full aapt command is written to
 *    target/aapt/aapt-command.txt.
 *
 *    Rewrites (counted in the build log; anything taken out of the app's own res/ is listed):
 *      a. resource dirs qualified -vNN with NN > --max-api are left out (they use API 30+ framework
 *         attributes and colors such as android:lStar and @android:color/system_neutral1_600);
 *      b. <macro name="m">v</macro> (aapt2 only; material 1.7+) is removed and every @macro/m is
 *         replaced by v, which is what aapt2 itself does at compile time;
 *      c. <id name="x"/> (aapt2 short form) becomes <item type="id" name="x"/>;
 *      d. <attr name="android:x" format="..."/> in a declare-styleable loses its format (aapt v1
 *         refuses to re-declare a framework attribute);
 *      e. <attr name="android:x"/> in a declare-styleable, x not a public attribute of the framework
 *         given to aapt (androidx.core's ColorStateListItem uses android:lStar), becomes an app
 *         attribute "android_x": the R field Styleable_android_x that the AAR's code reads still exists;
 *      f. <dimen name="d">30%</dimen> becomes <item name="d" type="dimen" format="fraction">30%</item>;
 *      g. style items <item name="android:x"> and XML attributes android:x="..." with x unknown to
 *         that framework are dropped;
 *      h. in XML files (layouts, navigation graphs, menus, ...) "@id/x" becomes "@+id/x" (aapt v1 rejects
 *         a reference to an id that is only defined further down or in a file compiled later);
 *      i. res/navigation/ and navigation-QUALIFIER/ (a type aapt v1 does not know) are compiled as xml
 *         resources, @navigation/ becomes @xml/, and an R.navigation class with the same ids is added to
 *         the generated R.java;
 *      j. AndroidManifest.xml: ${applicationId} is filled in and android: attributes unknown to the
 *         framework (API 31+, e.g. dataExtractionRules) are dropped, in the copy that aapt compiles.
 */
public class AndroidPrep {
    /**
     * Options from the command line, keyed without the leading dashes; req reads the required ones
     * and throws when a key is missing.
     */
    static final Map<String, String> opt = new HashMap<>();
    /**
     * Public attribute names of the framework package. loadFrameworkAttrs must fill this before
     * any rewrite runs, otherwise every android: attribute counts as unknown and is dropped.
     */
    static final Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Macro name to trimmed body; a later definition of a name replaces an earlier one.
     */
    static final Map<String, String> macros = new HashMap<>();
    /**
     * Rewrite message to number of hits; a TreeMap, so the log prints the messages in sorted
     * order.
     */
    static final Map<String, Integer> counts = new TreeMap<>();
    /**
     * Rewrites made in the app's own res/ and manifest, printed as warnings before aapt runs.
     */
    static final List<String> appNotes = new ArrayList<>();
    /**
     * Highest -vNN qualifier kept; resources sets it from --max-api before writeSanitized reads
     * it.
     */
    static int maxApi;
    /**
     * File names (without .xml) of every navigation graph seen in any res tree; after aapt, they
     * pick the R.xml fields that are copied into R.navigation.
     */
    static final Set<String> navigationNames = new TreeSet<>();

    /**
     * Takes the leading spaces or tabs and one trailing line break along with the element, so a
     * removed definition leaves no blank line; DOTALL and the lazy body let a value span lines.
     */
    static final Pattern MACRO_DEF = Pattern.compile("[ \\t]*<macro name=\"([^\"]+)\">(.*?)</macro>[ \\t]*\\r?\\n?", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Matches both the self-closing form and an empty element with a closing tag, e.g. <id
     * name="x"></id>.
     */
    static final Pattern ID_SHORT = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    /**
     * Groups 1 and 3 are the attributes before and after name, group 2 is the framework attribute
     * name, and group 4 is the slash of a self-closing tag (empty for an opening tag, whose
     * children stay untouched).
     */
    static final Pattern ATTR_ANDROID = Pattern.compile("<attr\\b([^>]*?)\\bname=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/?)>");
    /**
     * Only a plain number followed by % or %p matches, e.g. 30% or -12.5%p; other dimen values are
     * left alone.
     */
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    /**
     * Removes a whole style item, self-closing or with a body, together with its indentation and
     * line break.
     */
    static final Pattern ITEM_ANDROID = Pattern.compile("[ \\t]*<item name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>.*?</item>)[ \\t]*\\r?\\n?", Pattern.DOTALL);
    /**
     * Takes the whitespace before the attribute with it, so dropping the attribute leaves the tag
     * well formed.
     */
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
    /**
     * The lookahead requires the version to end the qualifier or to be followed by another dash:
     * both values-v31 and values-night-v31 match.
     */
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?=$|-)");
    /**
     * Reads the package attribute of the <manifest> start tag even when the tag spans lines.
     */
    static final Pattern MANIFEST_PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\bpackage=\"([^\"]+)\"", Pattern.DOTALL);
    /**
     * Exact entry names not unpacked from class jars; signature files and META-INF/versions/ are
     * filtered separately in unzipClasses.
     */
    static final Set<String> SKIP_CLASS_ENTRIES = Set.of("module-info.class", "META-INF/MANIFEST.MF");

    public static void main(String[] args) throws Exception {
        // Each argument must be --key=value. The key ends at the first '=', so the value may
        // itself contain '=': --extra-r-packages=a.b:c.d gives the key extra-r-packages. A
        // repeated key keeps its last value.
        for (String a : args) {
            int i = a.indexOf('=');
            if (!a.startsWith("--") || i < 0) throw new IllegalArgumentException("bad argument " + a);
            opt.put(a.substring(2, i), a.substring(i + 1));
        }
        long t0 = System.nanoTime();
        // Classes are unpacked before resources run. Only the main AAR list feeds resources:
        // test-only AARs add classes but no resources or R fields.
        Path aars = Paths.get(req("aars"));
        List<Path> aarFiles = listAars(aars);
        unzipClasses(aarFiles, aars.resolve(".unzipped"), Paths.get(req("classes")));
        if (opt.containsKey("test-aars")) {
            Path testAars = Paths.get(opt.get("test-aars"));
            // Test AARs keep their own marker in their own folder, so a change to either list
            // re-unpacks only that list.
            unzipClasses(listAars(testAars), testAars.resolve(".unzipped"), Paths.get(req("test-classes")));
        }
        System.out.printf("[android] AAR classes ready (%.1f s)%n", (System.nanoTime() - t0) / 1e9);
        resources(aarFiles);
    }

    // ---------------------------------------------------------------- 1. classes

    static List<Path> listAars(Path dir) throws IOException {
        // A missing folder yields an empty list, so a build without AARs still runs both passes.
        // Sorting by path fixes the first-wins order in unzipClasses and keeps the marker lines
        // stable.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * The marker holds one line per AAR: file name, size and modification millis. When those lines
     * equal the current ones and dest exists, nothing is done. Example: replacing one AAR with a
     * newer build changes its size or time, so the whole list is unpacked again.
     */
    static void unzipClasses(List<Path> aarFiles, Path marker, Path dest) throws IOException {
        List<String> state = new ArrayList<>();
        for (Path a : aarFiles) state.add(a.getFileName() + " " + Files.size(a) + " " + Files.getLastModifiedTime(a).toMillis());
        if (Files.isRegularFile(marker) && Files.readAllLines(marker).equals(state) && Files.isDirectory(dest)) return;
        int files = 0, jars = 0;
        // Entry names already written in this call, across all AARs and all their jars.
        Set<String> written = new HashSet<>();
        for (Path a : aarFiles) {
            try (ZipFile zip = new ZipFile(a.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Only the AAR's own class jars are read here; the rest of the AAR is read by
                    // the Aar class.
                    if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                    jars++;
                    // The nested jar is read as a stream straight from the AAR, without extracting
                    // it to disk. Files.copy below reads only up to the end of the current entry.
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // Directory entries are skipped because createDirectories makes parent
                            // folders on demand. Signature files and multi-release variants are
                            // not copied.
                            if (c.isDirectory() || SKIP_CLASS_ENTRIES.contains(cn) || cn.startsWith("META-INF/versions/")
                                    || cn.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                            if (!written.add(cn)) continue; // first AAR (in file-name order) wins
                            Path out = dest.resolve(cn);
                            Files.createDirectories(out.getParent());
                            // REPLACE_EXISTING lets a rerun overwrite the files of an earlier
                            // unpack, since dest is never cleared.
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                            files++;
                        }
                    }
                }
            }
        }
        // The marker is written only after every entry has been copied, so an exception leaves it
        // unchanged and the next run unpacks again.
        Files.createDirectories(marker.getParent());
        Files.write(marker, state);
        System.out.printf("[android] %d jars from %d AARs -> %s (%d files)%n", jars, aarFiles.size(), dest, files);
    }

    // ---------------------------------------------------------------- 2. resources

    /** One AAR's res/, assets/, AndroidManifest.xml and R.txt, read straight from the .aar. */
    static final class Aar {
        /**
         * AAR file name without .aar; it names this AAR's folders under the work res/ and assets/
         * directories.
         */
        final String name;
        final SortedMap<String, byte[]> res = new TreeMap<>();    // "values/values.xml" -> bytes
        final SortedMap<String, byte[]> assets = new TreeMap<>(); // "fonts/x.ttf" -> bytes
        /**
         * Stays empty when the AAR has no manifest; packageOf then returns null, so no R is
         * written for this AAR.
         */
        String manifest = "";
        /**
         * Size of R.txt. It stays zero when the file is absent and is -1 when the zip does not
         * record the size, so both count as no R.
         */
        long rTxtSize;

        Aar(Path file) throws IOException {
            name = file.getFileName().toString().replaceFirst("\\.aar$", "");
            try (ZipFile zip = new ZipFile(file.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    // Only files exactly one folder below res/ are kept (res/values/values.xml has
                    // two slashes), keyed without the res/ prefix; deeper paths are ignored.
                    if (n.startsWith("res/") && n.chars().filter(ch -> ch == '/').count() == 2) res.put(n.substring(4), bytes(zip, e));
                    else if (n.startsWith("assets/")) assets.put(n.substring(7), bytes(zip, e));
                    else if (n.equals("AndroidManifest.xml")) manifest = new String(bytes(zip, e), StandardCharsets.UTF_8);
                    else if (n.equals("R.txt")) rTxtSize = e.getSize();
                }
            }
        }

        static byte[] bytes(ZipFile zip, ZipEntry e) throws IOException {
            try (InputStream in = zip.getInputStream(e)) { return in.readAllBytes(); }
        }
    }

    static void resources(List<Path> aarFiles) throws Exception {
        long t0 = System.nanoTime();
        // Defaults: aapt from PATH, max API 29, app assets in src/main/assets; manifest, res,
        // work, gen and apk are required.
        String aapt = opt.getOrDefault("aapt", "aapt");
        Path framework = Paths.get(opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
        maxApi = Integer.parseInt(opt.getOrDefault("max-api", "29"));
        Path manifest = Paths.get(req("manifest"));
        Path appRes = Paths.get(req("res"));
        Path appAssets = Paths.get(opt.getOrDefault("assets", "src/main/assets"));
        Path work = Paths.get(req("work"));
        Path gen = Paths.get(req("gen"));
        Path apk = Paths.get(req("apk"));
        if (!Files.isRegularFile(framework))
            throw new IllegalStateException(framework + " not found: apt-get install aapt android-framework-res");

        // Every file under these paths is compared with the resource package. --tool adds this
        // script itself, so editing a rewrite forces a rebuild. upToDate ignores a listed path
        // that does not exist.
        List<Path> inputs = new ArrayList<>(List.of(manifest, appRes, appAssets, framework));
        inputs.addAll(aarFiles);
        if (opt.containsKey("tool")) inputs.add(Paths.get(opt.get("tool")));
        if (upToDate(apk, gen, inputs)) {
            System.out.println("[android] resources up to date: " + apk);
            return;
        }
        // Framework attributes must be known before the first file is rewritten, and that includes
        // the manifest below.
        loadFrameworkAttrs(aapt, framework);
        List<Aar> aars = new ArrayList<>();
        for (Path f : aarFiles) aars.add(new Aar(f));

        // macros are global (a library may use another one's): collect them all first
        for (Aar a : aars) a.res.forEach((p, b) -> { if (p.startsWith("values")) collectMacros(new String(b, StandardCharsets.UTF_8)); });
        // The app's values files are scanned after the AARs', so an app macro replaces a library
        // macro of the same name.
        if (Files.isDirectory(appRes)) {
            try (Stream<Path> s = Files.walk(appRes)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
                    if (appRes.relativize(f).toString().startsWith("values")) collectMacros(Files.readString(f));
            }
        }

        Path resOut = work.resolve("res"), assetsOut = work.resolve("assets");
        // Outputs of the last run are removed first, so the resources of an AAR dropped from the
        // build do not reach aapt again.
        deleteTree(resOut);
        deleteTree(assetsOut);
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());

        // two copies of the manifest with ${applicationId} filled in: target/aapt/merged/AndroidManifest.xml for
        // Robolectric (test_config.properties android_merged_manifest; library manifests are NOT merged in), and
        // target/aapt/AndroidManifest.xml for aapt, without the attributes unknown to the framework
        String appPackage = packageOf(Files.readString(manifest));
        // The manifest is read twice; ${applicationId} becomes the package attribute of the app
        // manifest.
        String filled = Files.readString(manifest).replace("${applicationId}", appPackage);
        // --merged-manifest overrides where the Robolectric copy is written.
        Path mergedManifest = Paths.get(opt.getOrDefault("merged-manifest", work.resolve("merged/AndroidManifest.xml").toString()));
        Files.createDirectories(mergedManifest.getParent());
        Files.writeString(mergedManifest, filled); // for Robolectric (android_merged_manifest): every attribute kept
        // fixXml gets the qualifier manifest here. That leaves @id/ references alone but still
        // drops unknown android: attributes and lists them as app notes.
        Path aaptManifest = work.resolve("AndroidManifest.xml");
        // foregroundServiceType values newer than API 29 (e.g. microphone) are unknown to this aapt: left out of its copy
        Files.writeString(aaptManifest, fixXml(filled, "manifest", true, "AndroidManifest.xml")
                .replaceAll("\\s+android:foregroundServiceType=\"microphone\"", ""));
        // With -m, R.java is written under package folders of the -J folder, which
        // writeLibraryRClasses relies on. --auto-add-overlay lets a later -S add resources that
        // earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", aaptManifest.toString(), "-I", framework.toString(), "-J", gen.toString(), "-F", apk.toString()));
        // the app first: with aapt v1 the first -S that defines a resource wins
        if (Files.isDirectory(appRes)) {
            // App files are keyed by path relative to res/ with forward slashes, the same shape as
            // Aar.res, so writeSanitized treats both alike.
            SortedMap<String, byte[]> app = new TreeMap<>();
            try (Stream<Path> s = Files.walk(appRes)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
                    app.put(appRes.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f));
            }
            Path out = resOut.resolve("0-app");
            // A res tree that ends up empty, for example when all its folders are above --max-api,
            // is not passed with -S.
            if (writeSanitized(app, out, true)) cmd.addAll(List.of("-S", out.toString()));
        }
        Set<String> extraPackages = new LinkedHashSet<>();
        int libsWithRes = 0;
        // AARs follow the app in file-name order.
        for (Aar a : aars) {
            Path out = resOut.resolve(a.name);
            if (writeSanitized(a.res, out, false)) {
                cmd.addAll(List.of("-S", out.toString()));
                libsWithRes++;
            }
            String p = packageOf(a.manifest);
            // An R is written only for a library that ships a non-empty R.txt, has a package and
            // is not the app's own package. The set drops duplicates and keeps first-seen order.
            if (a.rTxtSize > 0 && p != null && !p.equals(appPackage)) extraPackages.add(p);
        }
        // The empty default splits into one blank element, which is skipped.
        for (String p : opt.getOrDefault("extra-r-packages", "").split(":"))
            if (!p.isBlank()) extraPackages.add(p.trim()); // packages of the app's own code that read an R
        // App assets are passed before every AAR's. Each AAR's assets are first copied out to
        // their own folder, because aapt reads them from disk.
        if (Files.isDirectory(appAssets)) cmd.addAll(List.of("-A", appAssets.toString()));
        for (Aar a : aars) {
            if (a.assets.isEmpty()) continue;
            Path out = assetsOut.resolve(a.name);
            for (Map.Entry<String, byte[]> e : a.assets.entrySet()) {
                Path f = out.resolve(e.getKey());
                Files.createDirectories(f.getParent());
                Files.write(f, e.getValue());
            }
            cmd.addAll(List.of("-A", out.toString()));
        }
        // Any value other than exactly copies selects subclasses.
        boolean copies = "copies".equals(opt.getOrDefault("r-classes", "subclasses"));
        // Only copies mode hands the packages to aapt; subclasses mode writes their R classes
        // after aapt.
        if (copies && !extraPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extraPackages)));
        // Writes the command as one shell line. Every argument that starts with a dash opens a new
        // continued line, and a value stays on the line of its flag, e.g. -M and its path.
        StringBuilder shown = new StringBuilder(cmd.get(0));
        for (String c : cmd.subList(1, cmd.size())) shown.append(c.startsWith("-") ? " \\\n  " : " ").append(c);
        Files.writeString(work.resolve("aapt-command.txt"), shown.append('\n').toString());

        counts.forEach((k, v) -> System.out.println("[android] rewrite: " + k + ": " + v));
        appNotes.forEach(n -> System.out.println("[android] WARNING app res: " + n));
        // Standard error is merged into standard output. All output is read before waitFor, so
        // aapt cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines()
                .filter(l -> !l.isBlank()).collect(Collectors.toList());
        int rc = p.waitFor();
        out.forEach(l -> System.out.println("[aapt] " + l));
        // A failing aapt ends the JVM with aapt's own exit code, which fails the calling build
        // step.
        if (rc != 0) {
            System.err.println("[android] aapt FAILED (exit " + rc + "); the command is in " + work.resolve("aapt-command.txt"));
            System.exit(rc);
        }
        // R.navigation is added to every R.java aapt wrote (in copies mode that includes each
        // extra package's R). This runs before writeLibraryRClasses, so the library R classes also
        // get a navigation subclass.
        if (!navigationNames.isEmpty()) {
            try (Stream<Path> s = Files.walk(gen)) {
                for (Path r : (Iterable<Path>) s.filter(f -> f.getFileName().toString().equals("R.java"))::iterator)
                    addNavigationClass(r);
            }
        }
        if (!copies) writeLibraryRClasses(gen, appPackage, extraPackages);
        // Sizes are printed in whole kB, by integer division.
        System.out.printf("[android] aapt: app + %d AAR res dirs -> %s (%d kB); R.java for %s + %d AAR packages (%.1f s)%n",
                libsWithRes, apk, Files.size(apk) / 1024, appPackage, extraPackages.size(), (System.nanoTime() - t0) / 1e9);
    }

    /**
     * --r-classes=subclasses (default): instead of aapt's --extra-packages, which writes a full copy of the
     * app's R.java (2.7 MB here) for every AAR package, each AAR package gets an R whose nested classes
     * extend the app's (made non-final). The AARs' bytecode reads R fields with getstatic, which the JVM
     * resolves through superclasses; javac and kotlinc accept Lib.R.attr.x too. Same ids, one table.
     * --r-classes=copies: plain aapt --extra-packages.
     */
    static void writeLibraryRClasses(Path gen, String appPackage, Set<String> packages) throws IOException {
        // The app's R.java must be at gen/<package as folders>/R.java, where aapt -m put it.
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String t = Files.readString(appR);
        List<String> types = new ArrayList<>();
        // Collects every nested type of the app's R, including navigation when addNavigationClass
        // ran first.
        Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(t);
        while (m.find()) types.add(m.group(1));
        // Nested classes lose final so the library classes can extend them; the outer R keeps its
        // modifiers, because the pattern requires static.
        Files.writeString(appR, t.replaceAll("public static final class (\\w+) \\{", "public static class $1 {"));
        // Example: app package com.a and library package lib.b give lib/b/R.java, whose class
        // string extends com.a.R.string, so lib.b.R.string.x names the same int as
        // com.a.R.string.x.
        for (String p : packages) {
            StringBuilder sb = new StringBuilder("/* Written by build-tools/AndroidPrep.java: the ids of the app's R (one resource table). */\n")
                    .append("package ").append(p).append(";\n\npublic final class R {\n    private R() {}\n");
            for (String type : types)
                sb.append("    public static final class ").append(type).append(" extends ").append(appPackage)
                  .append(".R.").append(type).append(" {\n        private ").append(type).append("() {}\n    }\n");
            Path out = gen.resolve(p.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
    }

    /** Adds R.navigation (the ids of the navigation graphs, which aapt v1 compiled as R.xml) to a generated R.java. */
    static void addNavigationClass(Path rJava) throws IOException {
        String t = Files.readString(rJava);
        // The body of R.xml is taken up to the first line holding four spaces and a closing brace,
        // so this relies on R.java closing each nested class that way.
        Matcher xml = Pattern.compile("public static final class xml \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(t);
        // No xml class means there are no graph ids, and the file is left as it is.
        if (!xml.find()) return;
        StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
        Matcher f = Pattern.compile("public static final int (\\w+)=(0x[0-9a-f]+);").matcher(xml.group(1));
        // Only R.xml fields whose names are navigation graph names are copied, with the same
        // value, so R.navigation.main equals R.xml.main.
        while (f.find())
            if (navigationNames.contains(f.group(1)))
                nav.append("        public static final int ").append(f.group(1)).append("=").append(f.group(2)).append(";\n");
        nav.append("    }\n");
        // The new class goes before the last closing brace of the file, which puts it inside the
        // outer R.
        int end = t.lastIndexOf('}');
        Files.writeString(rJava, t.substring(0, end) + nav + t.substring(end));
    }

    static String req(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing --" + k + "=...");
        return v;
    }

    /**
     * Adds one hit for a rewrite message.
     */
    static void count(String what) { counts.merge(what, 1, Integer::sum); }

    /** The public attributes of the framework package given to aapt with -I. */
    static void loadFrameworkAttrs(String aapt, Path framework) throws Exception {
        // The dump lists each resource spec. Only android:attr lines with exactly the flags value
        // in the pattern are taken as public attributes.
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x40000000");
        new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().forEach(l -> {
            Matcher m = spec.matcher(l);
            if (m.find()) frameworkAttrs.add(m.group(1));
        });
        // A failed dump, or fewer than 1000 names, stops the build instead of letting a near-empty
        // set mark every android: attribute as unknown.
        if (p.waitFor() != 0 || frameworkAttrs.size() < 1000)
            throw new IllegalStateException("could not list the attributes of " + framework + " with " + aapt);
    }

    /**
     * Scans one values file. Bodies are trimmed, so whitespace around a macro value does not reach
     * the places where it is inlined.
     */
    static void collectMacros(String t) {
        Matcher m = MACRO_DEF.matcher(t);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }

    /** Writes one res tree (relative path -> bytes) to dst with the rewrites applied; false if nothing was written. */
    static boolean writeSanitized(SortedMap<String, byte[]> res, Path dst, boolean app) throws IOException {
        boolean any = false;
        // Created per call, so each left-out folder is counted once per res tree.
        Set<String> skippedDirs = new TreeSet<>();
        for (Map.Entry<String, byte[]> e : res.entrySet()) {
            String rel = e.getKey();
            int slash = rel.indexOf('/');
            // Files directly under res/ have no type folder and are skipped.
            if (slash < 0) continue;
            String q = rel.substring(0, slash);
            if (q.equals("navigation") || q.startsWith("navigation-")) {
                // aapt v1 has no 'navigation' resource type: the graphs go in as xml resources and
                // R.navigation is written from R.xml after aapt ran (addNavigationClass)
                String xq = "xml" + q.substring("navigation".length());
                String name = rel.substring(slash + 1).replaceFirst("\\.xml$", "");
                // A graph whose file name also exists in the matching xml folder of the same tree
                // would collide, so the build stops, e.g. navigation/main.xml beside xml/main.xml.
                if (res.containsKey(xq + "/" + rel.substring(slash + 1)))
                    throw new IllegalStateException(rel + " clashes with " + xq + "/" + rel.substring(slash + 1));
                navigationNames.add(name);
                count("navigation graphs compiled as xml resources");
                // From here on the entry is handled as a file of the renamed xml folder, including
                // the API check below.
                rel = xq + rel.substring(slash);
                q = xq;
            }
            Matcher api = API_QUALIFIER.matcher(q);
            // Example: with --max-api=29, values-v31 and drawable-night-v30 are left out and
            // values-v21 is kept.
            if (api.find() && Integer.parseInt(api.group(1)) > maxApi) {
                if (skippedDirs.add(q)) {
                    count("res dirs above API " + maxApi + " left out");
                    if (app) appNotes.add("left out " + q + "/ (above API " + maxApi + ")");
                }
                continue;
            }
            byte[] b = e.getValue();
            // raw files are copied byte for byte even when they are XML. Other XML goes through
            // fixValues in values folders and fixXml elsewhere, read and written as UTF-8.
            if (rel.endsWith(".xml") && !q.startsWith("raw")) {
                String t = new String(b, StandardCharsets.UTF_8);
                b = (q.startsWith("values") ? fixValues(t, app, rel) : fixXml(t, q, app, rel)).getBytes(StandardCharsets.UTF_8);
            }
            Path out = dst.resolve(rel);
            Files.createDirectories(out.getParent());
            Files.write(out, b);
            any = true;
        }
        // False means no -S is added for this tree.
        return any;
    }

    static String fixValues(String t, boolean app, String where) {
        // Definitions are removed first; their bodies are already in macros, which is filled
        // before any file is rewritten.
        t = replaceAll(MACRO_DEF, t, m -> { count("<macro> definitions removed"); return ""; });
        t = replaceMacroRefs(t);
        t = replaceAll(ID_SHORT, t, m -> { count("<id name=x/> -> <item type=id>"); return "<item type=\"id\" name=\"" + m.group(1) + "\"/>"; });
        t = replaceAll(DIMEN_FRACTION, t, m -> {
            count("<dimen>N%</dimen> -> fraction item");
            return "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>";
        });
        // A known framework attribute keeps its tag and only loses format: <attr
        // name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>. The
        // tag's other attributes are kept in front of name.
        t = replaceAll(ATTR_ANDROID, t, m -> {
            String name = m.group(2);
            // The attributes around name, with every format removed; both branches reuse this.
            String rest = (m.group(1) + " " + m.group(3)).replaceAll("\\s*format=\"[^\"]*\"", " ").trim();
            if (frameworkAttrs.contains(name)) {
                // Nothing to change, so the match is returned exactly as found.
                if (!m.group(0).contains("format=")) return m.group(0);
                count("format dropped from <attr name=android:x>");
                return "<attr " + (rest.isEmpty() ? "" : rest + " ") + "name=\"android:" + name + "\"" + m.group(4) + ">";
            }
            count("styleable attr android:x unknown to the framework -> android_x (" + name + ")");
            if (app) appNotes.add(where + ": <attr name=\"android:" + name + "\"> -> android_" + name);
            // An unknown name becomes a new app attribute android_x with a broad format list, so a
            // value of any of those kinds can be given to it.
            return "<attr " + (rest.isEmpty() ? "" : rest + " ") + "name=\"android_" + name
                    + "\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"" + m.group(4) + ">";
        });
        // Runs after the attr rewrite, so only style items are affected; an item for a known
        // framework attribute is returned unchanged.
        t = replaceAll(ITEM_ANDROID, t, m -> {
            if (frameworkAttrs.contains(m.group(1))) return m.group(0);
            count("style items for unknown framework attrs dropped");
            if (app) appNotes.add(where + ": dropped <item name=\"android:" + m.group(1) + "\">");
            return "";
        });
        return t;
    }

    static String fixXml(String t, String qualifier, boolean app, String where) {
        t = replaceMacroRefs(t);
        // Graph references follow the navigation-to-xml move made in writeSanitized.
        if (t.contains("@navigation/")) { t = t.replace("@navigation/", "@xml/"); count("@navigation/ -> @xml/"); }
        // Example: android:x="..." on a view is removed when x is not in frameworkAttrs, together
        // with the whitespace before it.
        t = replaceAll(XML_ANDROID_ATTR, t, m -> {
            if (frameworkAttrs.contains(m.group(1))) return m.group(0);
            count("XML attributes unknown to the framework dropped");
            if (app) appNotes.add(where + ": dropped android:" + m.group(1));
            return "";
        });
        // Only references that open an attribute value ("@id/...) are widened; the manifest is
        // left alone.
        if (!qualifier.equals("manifest")) {
            String n = t.replace("\"@id/", "\"@+id/");
            if (!n.equals(t)) count("XML files with @id/ -> @+id/");
            t = n;
        }
        return t;
    }

    static String replaceMacroRefs(String t) {
        // Up to 10 passes, so a macro whose body names another macro still resolves: @macro/a with
        // body @macro/b becomes b's body on the second pass. References still left after 10 passes
        // stay in the text.
        for (int depth = 0; depth < 10 && t.contains("@macro/"); depth++) {
            t = replaceAll(MACRO_REF, t, m -> {
                String v = macros.get(m.group(1));
                // A reference with no definition in any values file stops the build.
                if (v == null) throw new IllegalStateException("undefined macro " + m.group(0));
                count("@macro references inlined");
                return v;
            });
        }
        return t;
    }

    /**
     * Gives the replacement text for one match. It is called once per match, in order, so a count
     * inside it tallies matches.
     */
    interface Rep { String apply(Matcher m); }

    /**
     * Returns the input string itself when nothing matches. quoteReplacement makes $ and
     * backslashes in the replacement literal, which matters for macro bodies and copied
     * attributes.
     */
    static String replaceAll(Pattern p, String t, Rep r) {
        Matcher m = p.matcher(t);
        if (!m.find()) return t;
        StringBuilder sb = new StringBuilder();
        do { m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m))); } while (m.find());
        m.appendTail(sb);
        return sb.toString();
    }

    static String packageOf(String manifest) {
        // First package attribute of the manifest start tag; null when there is none, as for an
        // AAR without a manifest.
        Matcher m = MANIFEST_PACKAGE.matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    static boolean upToDate(Path apk, Path gen, List<Path> inputs) throws IOException {
        // A missing resource package or generated folder forces a rebuild.
        if (!Files.isRegularFile(apk) || !Files.isDirectory(gen)) return false;
        long built = Files.getLastModifiedTime(apk).toMillis();
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                // Folders are compared too, so adding or removing a file, which updates the
                // folder's time, also triggers a rebuild. Example: an AAR copied after the last
                // aapt run is newer than the resource package, so this returns false.
                for (Path f : (Iterable<Path>) s::iterator)
                    if (Files.getLastModifiedTime(f).toMillis() > built) return false;
            }
        }
        return true;
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse path order puts a folder's contents before the folder itself, so each folder
            // is empty when it is deleted.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
