/*
 * Turns library archives plus the project's own res, assets and manifest into compiled R classes
 * and a packaged resource file, and does nothing when a stamp of those inputs is unchanged. main
 * runs the steps in a fixed order. Framework attribute names are read first, because every
 * resource rewrite checks against them. Each main archive is then unpacked and its res rewritten,
 * and only after all rewriting are the collected renamed attributes written out as a generated
 * attrs file. One aapt run takes all res directories and the extra packages, and its Java output
 * is compiled last. The static sets frameworkAttrs and renamedAttrs carry state between these
 * steps and are never cleared within a run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build step run by the pom at generate-sources (no Android SDK, no Gradle here):
 * unpacks the AARs that maven-dependency-plugin copied into target/aar-files, puts their classes into
 * target/classes (test AARs into target/test-classes), rewrites their resources so that Debian's aapt 1
 * reads them, runs aapt (R sources for the app and for every library package that reads its own R,
 * plus target/android/resources.ap_ for Robolectric) and compiles R into target/classes.
 * Usage: java tools/PrepareAndroid.java BASEDIR
 */
public class PrepareAndroid {
    /**
     * Used both as the source of attribute names for aapt dump and as the -I include of the
     * packaging run, so both steps see the same framework.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * These seed the extra package set, so they get an R even when no archive's classes reference
     * them.
     */
    static final List<String> OWN_PACKAGES = List.of("com.allavio.devicephoto", "com.allavio.commonui", "com.allavio.geofencing");
    static Path base, target;
    /**
     * Filled once by loadFrameworkAttrs; every rewrite that keeps or drops an android: attribute
     * reads it.
     */
    static Set<String> frameworkAttrs = new HashSet<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path mainAars = target.resolve("aar-files/main"), testAars = target.resolve("aar-files/test");
        // The stamp joins archive file names with the relative path, modification time and size of
        // each source input; this tool's own file is among them, so editing the rewrite rules
        // forces a rebuild.
        String stamp = stamp(mainAars, testAars);
        Path stampFile = target.resolve("android/.stamp");
        // Skips only when the stamp matches and the app's R class is still present, so a cleaned
        // classes directory rebuilds even with an unchanged stamp.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(target.resolve("classes/allavio/infiviz/R.class"))) {
            System.out.println("PrepareAndroid: up to date");
            return;
        }
        // Must come before any rewriteRes, since rewriteValues and dropUnknownAndroidAttributes
        // test names against this set.
        loadFrameworkAttrs();
        Path unpacked = target.resolve("aars");
        // Old unpacked and rewritten trees are removed so resources from an archive that is gone
        // no longer reach aapt.
        deleteTree(unpacked);
        deleteTree(target.resolve("aar-res"));
        List<String> resDirs = new ArrayList<>();
        Set<String> extraPackages = new TreeSet<>(OWN_PACKAGES);
        for (Path aar : list(mainAars)) {
            // Every archive's classes go into one shared classes directory; archives come in
            // file-name order, so a later one overwrites same-named entries.
            Path dir = unpack(aar, unpacked.resolve(aar.getFileName().toString()), target.resolve("classes"));
            String pkg = manifestPackage(dir);
            Path res = dir.resolve("res");
            // An archive without res, or with an empty res, adds no -S directory.
            if (Files.isDirectory(res) && list(res).size() > 0) {
                // For example foo-1.2.aar is written to aar-res/foo-1.2.
                Path out = target.resolve("aar-res").resolve(aar.getFileName().toString().replace(".aar", ""));
                rewriteRes(res, out);
                resDirs.add(out.toString());
            }
            // A package gets its own R only when its classes.jar references its own R inner
            // classes.
            if (pkg != null && readsOwnR(dir, pkg)) extraPackages.add(pkg);
        }
        // Test archives contribute classes only; their resources are neither rewritten nor
        // packaged.
        for (Path aar : list(testAars)) unpack(aar, unpacked.resolve("test-" + aar.getFileName()), target.resolve("test-classes"));
        Path compat = target.resolve("aar-res/zz-generated-compat/values");
        Files.createDirectories(compat);
        StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // One local declaration per attribute renamed to android_X in any archive, with a broad
        // format union so any value a styleable or style gives it is accepted.
        for (String a : new TreeSet<>(renamedAttrs)) attrs.append("  <attr name=\"android_").append(a).append("\" format=\"string|reference|float|integer|boolean|color|dimension\"/>\n");
        Files.writeString(compat.resolve("attrs.xml"), attrs.append("</resources>\n").toString());
        // The parent directory is added because aapt expects a res root containing a values
        // folder; it is added after all archive directories.
        resDirs.add(compat.getParent().toString());
        aapt(resDirs, extraPackages);
        // Resource ids are constants inlined into the compiled app classes: a new R means they all
        // compile again.
        for (String pkg : List.of("allavio", "com/allavio")) deleteTree(target.resolve("classes").resolve(pkg));
        compileR();
        // Written only after R compiles, so any earlier failure leaves the stamp stale and the
        // next run redoes everything.
        Files.writeString(stampFile, stamp);
    }

    // ---------------------------------------------------------------- AARs
    static Path unpack(Path aar, Path dir, Path classesOut) throws IOException {
        // The whole archive is extracted so the manifest, res and jars are all available under
        // dir.
        unzip(aar, dir, n -> true);
        Files.createDirectories(classesOut);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) for (Path j : list(dir.resolve("libs"))) if (j.toString().endsWith(".jar")) jars.add(j);
        // Manifest, multi-release and module-info entries are skipped so entries from many jars do
        // not collide in the merged output.
        for (Path j : jars)
            unzip(j, classesOut, n -> !n.equals("META-INF/MANIFEST.MF") && !n.startsWith("META-INF/versions/") && !n.endsWith("module-info.class"));
        return dir;
    }

    static boolean readsOwnR(Path dir, String pkg) throws IOException {
        // Searches raw class bytes for the internal name prefix: package a.b gives "a/b/R$", which
        // matches references such as a/b/R$string. ISO_8859_1 keeps one byte per character.
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.ISO_8859_1);
        Path jar = dir.resolve("classes.jar");
        if (!Files.exists(jar)) return false;
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) continue;
                // readAllBytes reads only the current entry's bytes from the stream.
                if (indexOf(z.readAllBytes(), needle) >= 0) return true;
            }
        }
        return false;
    }

    static String manifestPackage(Path dir) throws IOException {
        Path m = dir.resolve("AndroidManifest.xml");
        if (!Files.exists(m)) return null;
        // Takes the first package="..." in the manifest text by regex rather than by XML parsing.
        Matcher x = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    // ---------------------------------------------------------------- resources for aapt 1
    static final Set<String> renamedAttrs = new TreeSet<>();

    /**
     * A first pass collects macro definitions from all values folders, so a file can use a macro
     * defined in any folder.
     */
    static void rewriteRes(Path res, Path out) throws IOException {
        Map<String, String> macros = new HashMap<>();
        for (Path folder : list(res)) {
            if (!folder.getFileName().toString().startsWith("values")) continue;
            for (Path f : list(folder)) {
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path folder : list(res)) {
            String name = folder.getFileName().toString();
            // Folders qualified for API 30 or later are dropped entirely; unversioned folders give
            // 0 and are kept. For example values-v31 is skipped while values-night stays.
            if (apiLevel(name) >= 30) continue;
            boolean values = name.startsWith("values");
            for (Path f : list(folder)) {
                Path dest = out.resolve(name).resolve(f.getFileName().toString());
                Files.createDirectories(dest.getParent());
                // Non-XML files such as images are copied unchanged.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
                String s = Files.readString(f);
                // Macro definitions themselves are stripped, since aapt 1 does not know the tag.
                s = s.replaceAll("(?s)<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // Up to five rounds resolve macros that expand to other macros; an unknown name
                // becomes @null.
                for (int round = 0; round < 5 && s.contains("@macro/"); round++) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                    m.appendTail(sb);
                    s = sb.toString();
                }
                if (values) s = rewriteValues(s);
                else {
                    // References to @id/ become @+id/, so aapt creates ids that are only
                    // referenced in this file.
                    s = s.replace("\"@id/", "\"@+id/");
                    s = dropUnknownAndroidAttributes(s);
                    if (s.contains("aapt:attr")) { s = extractInlineResources(s, out, name, f.getFileName().toString()); }
                }
                Files.writeString(dest, s);
            }
        }
    }

    static int apiLevel(String folder) {
        // For example drawable-night-v23 gives 23; the first vN qualifier wins.
        for (String q : folder.split("-")) if (q.matches("v\\d+")) return Integer.parseInt(q.substring(1));
        return 0;
    }

    static String rewriteValues(String s) {
        // Self-closing and empty <id> elements both become <item type="id">.
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // A percentage dimen such as 50% is recast as a fraction item.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // format= on a redeclared framework attr
        s = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(s).replaceAll(r ->
                Matcher.quoteReplacement(r.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        // framework attrs newer than API 29: local attr android_X in styleables, dropped elsewhere
        Matcher m = Pattern.compile("<attr name=\"android:([A-Za-z]+)\"").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String a = m.group(1);
            // Known framework attributes keep the android: prefix; any other is renamed to
            // android_X and recorded for the generated attrs file.
            if (frameworkAttrs.contains(a)) m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            else { renamedAttrs.add(a); m.appendReplacement(sb, Matcher.quoteReplacement("<attr name=\"android_" + a + "\"")); }
        }
        m.appendTail(sb);
        s = sb.toString();
        // Style items that set an unknown framework attribute are removed, first in open-and-close
        // form, then in self-closing form.
        s = Pattern.compile("(?s)<item name=\"android:([A-Za-z]+)\"[^>]*>.*?</item>").matcher(s).replaceAll(r ->
                frameworkAttrs.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
        s = Pattern.compile("(?s)<item name=\"android:([A-Za-z]+)\"[^>]*/>").matcher(s).replaceAll(r ->
                frameworkAttrs.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
        // a repeated attr inside one declare-styleable
        Matcher ds = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(s);
        sb = new StringBuilder();
        // Within each declare-styleable only the first attr of a given name survives, e.g. a
        // duplicate left when two declarations map to the same name; text outside the blocks is
        // kept by appendTail.
        while (ds.find()) {
            String block = ds.group();
            Set<String> seen = new HashSet<>();
            Matcher am = Pattern.compile("(?s)<attr name=\"([^\"]+)\"(?:[^>]*/>|[^>]*>.*?</attr>)").matcher(block);
            StringBuilder b2 = new StringBuilder();
            while (am.find()) am.appendReplacement(b2, seen.add(am.group(1)) ? Matcher.quoteReplacement(am.group()) : "");
            am.appendTail(b2);
            ds.appendReplacement(sb, Matcher.quoteReplacement(b2.toString()));
        }
        ds.appendTail(sb);
        return sb.toString();
    }

    static String dropUnknownAndroidAttributes(String s) {
        // Any android:X attribute not in the framework set is removed together with its leading
        // whitespace; attributes in other namespaces are untouched.
        return Pattern.compile("\\s+android:([A-Za-z]+)=\"[^\"]*\"").matcher(s).replaceAll(r ->
                frameworkAttrs.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
    }

    /** Inline {@code <aapt:attr name="X">child</aapt:attr>} becomes a file of its own and X="@type/file". */
    static String extractInlineResources(String s, Path out, String folder, String file) throws IOException {
        String stem = file.replace(".xml", "");
        String ns = "xmlns:android=\"http://schemas.android.com/apk/res/android\"";
        // n counts extractions within this file and makes each extracted file name unique.
        for (int n = 0; ; n++) {
            int start = s.indexOf("<aapt:attr");
            // Once no inline element remains, the aapt namespace declaration is removed as well.
            if (start < 0) return s.replaceAll("\\s+xmlns:aapt=\"[^\"]*\"", "");
            int close = s.indexOf("</aapt:attr>", start);
            // Each further opening tag found before the current close moves close to the next
            // closing tag, so the outermost pair is matched.
            for (int open = s.indexOf("<aapt:attr", start + 1); open >= 0 && open < close; open = s.indexOf("<aapt:attr", open + 1))
                close = s.indexOf("</aapt:attr>", close + 1);
            int openEnd = s.indexOf('>', start);
            Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(s.substring(start, openEnd));
            nm.find();
            String attr = nm.group(1);
            String child = s.substring(openEnd + 1, close).trim();
            // nested inline resources inside the child are handled by recursion on the extracted file
            String tag = child.replaceAll("(?s)^<([A-Za-z-]+).*", "$1");
            // gradient becomes a color, the listed drawable tags a drawable, pathInterpolator an
            // interpolator, and anything else an animator.
            String type = tag.equals("gradient") ? "color"
                    : Set.of("vector", "animated-vector", "shape", "selector", "layer-list", "ripple", "inset", "clip", "scale", "rotate",
                            "bitmap", "nine-patch", "level-list", "transition", "animated-selector", "animation-list", "animated-rotate",
                            "adaptive-icon").contains(tag) ? "drawable"
                    : tag.equals("pathInterpolator") ? "interpolator" : "animator";
            // For example ic.xml in drawable-v24 with n 0 gives ic_v24_inline_0; qualifiers are
            // lowercased with other characters turned to underscores, so the same file in
            // different folders does not collide.
            String fileName = stem + (folder.contains("-") ? "_" + folder.substring(folder.indexOf('-') + 1).toLowerCase().replaceAll("[^a-z0-9_]", "_") : "") + "_inline_" + n;
            // The extracted child becomes a standalone file, so it needs its own namespace
            // declarations.
            if (!child.contains("xmlns:android")) child = child.replaceFirst("<" + tag, "<" + tag + " " + ns);
            if (child.contains("aapt:attr") && !child.contains("xmlns:aapt")) child = child.replaceFirst("<" + tag, "<" + tag + " xmlns:aapt=\"http://schemas.android.com/aapt\"");
            Path dest = out.resolve(type).resolve(fileName + ".xml");
            Files.createDirectories(dest.getParent());
            // Deeper inline elements are extracted first, named after this new file, before the
            // child is written.
            if (child.contains("aapt:attr")) child = extractInlineResources(child, out, type, fileName + ".xml");
            Files.writeString(dest, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + child + "\n");
            // parentEnd is the '>' closing the parent's start tag; the reference attribute is
            // inserted just before it and the whole inline element is cut out.
            int parentEnd = s.lastIndexOf('>', start - 1);
            s = s.substring(0, parentEnd) + " " + attr + "=\"@" + type + "/" + fileName + "\"" + s.substring(parentEnd, start)
                    + s.substring(close + "</aapt:attr>".length());
        }
    }

    static void loadFrameworkAttrs() throws Exception {
        // Merging stderr into stdout lets the single loop drain all output before waitFor.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Only spec lines in the 0x01010xxx id range count as framework attribute names.
        Pattern at = Pattern.compile("spec resource 0x01010[0-9a-f]{3} android:attr/([A-Za-z]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = at.matcher(line);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        p.waitFor();
        // An empty set means aapt or the framework res is missing; continuing would drop every
        // android: attribute.
        if (frameworkAttrs.isEmpty()) throw new IllegalStateException("no attrs read from " + FRAMEWORK + " (apt-get install aapt android-framework-res)");
    }

    // ---------------------------------------------------------------- aapt and R
    static void aapt(List<String> libRes, Set<String> extraPackages) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(target.resolve("android"));
        // -m places R sources in package directories under -J; --auto-add-overlay lets later -S
        // directories add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-J", gen.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-F", target.resolve("android/resources.ap_").toString()));
        // The app's res comes first, so its resources take precedence over library resources of
        // the same name.
        cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (String r : libRes) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // Colon-separated; each listed package gets an R class with the same ids as the app's.
        cmd.addAll(List.of("--extra-packages", String.join(":", extraPackages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void compileR() throws IOException {
        List<File> sources;
        // Walks the whole generated tree, so the R of every package is compiled.
        try (Stream<Path> w = Files.walk(target.resolve("generated-sources/r"))) {
            sources = w.filter(x -> x.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // Output goes straight into classes, where main has just removed the app's classes
            // that inlined old ids.
            boolean ok = javac.getTask(null, fm, null, List.of("--release", "17", "-nowarn", "-d", target.resolve("classes").toString()),
                    null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("R did not compile");
        }
    }

    // ---------------------------------------------------------------- helpers
    static String stamp(Path... dirs) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Only archive names enter the stamp, not their times or contents.
        for (Path d : dirs) for (Path f : list(d)) sb.append(f.getFileName()).append('\n');
        for (Path d : List.of(base.resolve("src/main/res"), base.resolve("src/main/assets"), base.resolve("src/main/AndroidManifest.xml"), base.resolve("tools/PrepareAndroid.java"))) {
            if (!Files.exists(d)) continue;
            try (Stream<Path> w = Files.walk(d)) {
                // A sorted walk keeps the stamp text identical between unchanged runs.
                for (Path f : w.sorted().collect(Collectors.toList())) sb.append(base.relativize(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append(' ').append(Files.size(f)).append('\n');
            }
        }
        return sb.toString();
    }

    interface NameFilter { boolean accept(String name); }

    static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as ../x, is skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry from the zip stream.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing directory gives an empty list, so an absent aar-files/test causes no failure.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> w = Files.walk(p)) {
            // Reverse order deletes children before their parent directories.
            for (Path f : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
