/*
 * Prepares resources and native code for the later compile and test run. main first compares the
 * sorted set of AAR file names with the stamps left by the last run. If the set changed, it
 * unpacks every AAR and extracts its jars onto the main or test class path. It then copies each
 * main AAR's res tree through rewriteRes and runs aapt once over the app and library resources,
 * which yields the app R class, a merged R.txt and resources.ap_. That R.txt feeds writeLibraryR,
 * the test configuration and compileNative come last, and any external tool that fails stops the
 * run with an exception.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven at generate-sources (single-file Java program, no compile step):
 * unpacks the AARs onto the class path, rewrites their res for Debian's aapt 1, runs aapt for R and
 * resources.ap_, writes R classes for the library packages, Robolectric's test_config.properties,
 * and compiles the JNI library native-lib with gcc.
 * Usage: java build/AndroidBuild.java BASEDIR APP_PACKAGE
 */
public class AndroidBuild {
    /**
     * Set at the top of main and read by nearly every helper, so the helpers only work once main
     * has assigned them.
     */
    static Path base, target;
    /**
     * Linked by aapt through -I, and dumped by frameworkAttrs to learn which android: attributes
     * exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        String appPackage = args[1];
        target = base.resolve("target");
        List<Path> mainAars = list(target.resolve("aars/main"));
        List<Path> testAars = list(target.resolve("aars/test"));
        Path aarDir = target.resolve("aar");
        // Holds one file name per line, main archives first and then test archives. list sorts
        // each directory, so the same set of archives always gives the same stamp, and adding,
        // removing or renaming an archive changes it.
        String stamp = Stream.concat(mainAars.stream(), testAars.stream()).map(p -> p.getFileName().toString())
                .collect(Collectors.joining("\n"));
        // All three trees must carry the current stamp. read gives empty text for a missing file,
        // so a cleaned classes or test-classes directory on its own forces a full unpack.
        boolean fresh = stamp.equals(read(aarDir.resolve(".aar-set"))) && stamp.equals(read(target.resolve("classes/.aar-set")))
                && stamp.equals(read(target.resolve("test-classes/.aar-set")));
        if (!fresh) {
            for (Path aar : mainAars) unpack(aar, aarDir, target.resolve("classes"));
            for (Path aar : testAars) unpack(aar, aarDir, target.resolve("test-classes"));
            // Stamps are written only after every unpack has succeeded, so a run that fails midway
            // leaves stale stamps and unpacks again next time.
            for (Path p : List.of(aarDir, target.resolve("classes"), target.resolve("test-classes")))
                write(p.resolve(".aar-set"), stamp);
        }
        Set<String> frameworkAttrs = frameworkAttrs();
        Path aarRes = target.resolve("aar-res");
        List<String> resDirs = new ArrayList<>();
        List<String[]> libraries = new ArrayList<>(); // package, R.txt
        StringBuilder fixes = new StringBuilder();
        for (Path aar : mainAars) {
            Path dir = aarDir.resolve(name(aar));
            Path rtxt = dir.resolve("R.txt");
            // Only an AAR with a non-empty R.txt gets its own R class, named by the first package
            // attribute in its manifest. An AAR declaring the app package is left out, because
            // aapt already writes R for that package.
            if (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
                if (m.find() && !m.group(1).equals(appPackage)) libraries.add(new String[]{m.group(1), rtxt.toString()});
            }
            if (!Files.isDirectory(dir.resolve("res"))) continue;
            Path out = aarRes.resolve(name(aar));
            // A rewritten copy is reused only when the AAR set is unchanged and the copy exists.
            // Otherwise it is deleted and rebuilt, so files dropped from an AAR do not linger.
            if (!fresh || !Files.isDirectory(out)) {
                deleteTree(out);
                fixes.append(name(aar)).append(": ").append(rewriteRes(dir.resolve("res"), out, frameworkAttrs)).append('\n');
            }
            resDirs.add(out.toString());
        }
        // FIXES.txt is replaced only when some copy was rebuilt in this run, so a run that changes
        // nothing keeps the previous summary.
        if (fixes.length() > 0) write(aarRes.resolve("FIXES.txt"), fixes.toString());

        Path gen = target.resolve("generated-sources/r");
        // Cleared on every run, so R classes of packages that are no longer present vanish.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java under package directories in -J. --auto-add-overlay lets the library -S
        // directories add resources that the app's res lacks. --output-text-symbols puts the R.txt
        // that writeLibraryR reads into target.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "--output-text-symbols", target.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        for (Path aar : mainAars) {
            Path assets = aarDir.resolve(name(aar)).resolve("assets");
            if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        }
        run(cmd);
        // Must follow run, since it reads the R.txt that this aapt call wrote.
        writeLibraryR(gen, libraries);

        // Tells Robolectric where the manifest and the packaged resources are, and which package
        // holds the app's R class.
        write(target.resolve("test-classes/com/android/tools/test_config.properties"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + appPackage + "\n");
        compileNative();
    }

    /** R classes of the library packages: the names of each AAR's R.txt, with the merged values of target/R.txt. */
    static void writeLibraryR(Path gen, List<String[]> libraries) throws IOException {
        // Each R.txt line holds java type, resource type, name and value, and the key is type plus
        // name. For example "int string title 0x7f0b0001" is stored under "string title". Lines
        // with fewer than four parts are ignored, and a repeated key keeps the last line.
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) merged.put(p[1] + " " + p[2], line);
        }
        Set<String> done = new HashSet<>();
        for (String[] lib : libraries) {
            // When two AARs declare the same package, only the first R.txt in list order shapes
            // its class.
            if (!done.add(lib[0])) continue;
            // Sorted, so the nested classes come out in the same order on every run.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(Paths.get(lib[1]))) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String m = merged.get(p[1] + " " + p[2]);
                // Names missing from the merged table are dropped rather than given the library's
                // own value.
                if (m == null) continue;
                String[] mp = m.split(" ", 4);
                // Java type and value come from the merged line. An int[] value is re-braced: "{
                // 0x7f010001, 0x7f010002 }" loses its braces, is trimmed, and becomes
                // "{0x7f010001, 0x7f010002}".
                String value = mp[0].equals("int[]") ? "{" + mp[3].replaceAll("[{}]", "").trim() + "}" : mp[3];
                types.computeIfAbsent(p[1], k -> new StringBuilder())
                        .append("    public static final ").append(mp[0]).append(' ').append(p[2]).append(" = ")
                        .append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + lib[0] + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> e : types.entrySet())
                src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
            src.append("}\n");
            // Package a.b.c lands in gen/a/b/c/R.java.
            write(gen.resolve(lib[0].replace('.', '/')).resolve("R.java"), src.toString());
        }
    }

    static void compileNative() throws Exception {
        Path srcDir = base.resolve("src/main/cpp");
        // Without a src/main/cpp directory, no native library is built.
        if (!Files.isDirectory(srcDir)) return;
        List<Path> sources = list(srcDir).stream().filter(p -> p.toString().endsWith(".c")).collect(Collectors.toList());
        Path lib = target.resolve("native/libnative-lib.so");
        long newest = 0;
        // The newest time covers every entry in the directory, headers included. It does not cover
        // files inside subdirectories, because list does not recurse.
        for (Path s : list(srcDir)) newest = Math.max(newest, Files.getLastModifiedTime(s).toMillis());
        // The build is skipped only when the library is strictly newer than every source; equal
        // times cause a rebuild.
        if (Files.exists(lib) && Files.getLastModifiedTime(lib).toMillis() > newest) return;
        Files.createDirectories(lib.getParent());
        // jni.h and its platform header come from the include directories of the JDK running this
        // program.
        Path jdk = Paths.get(System.getProperty("java.home"));
        List<String> cmd = new ArrayList<>(List.of("gcc", "-shared", "-fPIC", "-O2", "-Wall",
                "-I" + jdk.resolve("include"), "-I" + jdk.resolve("include/linux"), "-o", lib.toString()));
        for (Path s : sources) cmd.add(s.toString());
        // Placed after the sources, so the linker can resolve their math calls from it.
        cmd.add("-lm");
        run(cmd);
    }

    static Set<String> frameworkAttrs() throws Exception {
        // Cached in target and reused until deleted, so the dump runs once per clean build.
        Path cache = target.resolve("framework-attrs.txt");
        if (!Files.exists(cache)) {
            // Standard error is merged into the output, so one stream is read to the end before
            // waitFor.
            Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            Set<String> names = new TreeSet<>();
            Matcher m = Pattern.compile("android:attr/(\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
            while (m.find()) names.add(m.group(1));
            p.waitFor();
            write(cache, String.join("\n", names));
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    /**
     * Finds a platform version qualifier: "values-v31" gives 31 and "layout-v21-land" gives 21,
     * while "values-vi" does not match.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(-|$)");

    /** Copies res/ with the rewrites Debian's aapt 1 needs; returns a summary of what was changed. */
    static String rewriteRes(Path res, Path out, Set<String> fw) throws IOException {
        // Macros are gathered from every values* XML before any file is written, so a reference
        // resolves wherever it appears. A name defined twice keeps the last definition found, and
        // only macro bodies without nested tags match.
        Map<String, String> macros = new HashMap<>();
        Pattern macroTag = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
            Matcher m = macroTag.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        int skipped = 0, changed = 0;
        for (Path f : files) {
            String dirName = f.getParent().getFileName().toString();
            Matcher v = VERSION.matcher(dirName);
            // Folders for API levels above 29 are left out entirely and counted as skipped.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) { skipped++; continue; }
            // Resolving the relative path as a string keeps the same folder layout under out.
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            // Non-XML files are copied byte for byte. main deleted out before this call, so the
            // target file never exists yet.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
            String text = read(f), orig = text;
            text = macroTag.matcher(text).replaceAll("");
            // Only a whole quoted value or whole element text is replaced.
            // android:text="@macro/m_title" becomes the macro's text, but "@macro/m_title_x" is
            // not touched by m_title.
            for (Map.Entry<String, String> e : macros.entrySet())
                text = text.replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"")
                        .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            if (dirName.startsWith("values")) {
                // Both the self-closing form and the empty-element form of an id become a typed
                // item.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A dimen ending in % becomes a fraction item: <dimen name="w">50%</dimen> turns
                // into <item name="w" type="dimen" format="fraction">50%</item>.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Styleables are rewritten before unknown style items are removed.
                text = rewriteStyleables(text, fw);
                text = removeUnknownStyleItems(text, fw);
            } else {
                // Outside values, every @id/ reference becomes @+id/, so aapt creates the id
                // wherever it is referenced instead of requiring an earlier declaration.
                text = text.replace("=\"@id/", "=\"@+id/");
                text = removeUnknownXmlAttrs(text, fw);
            }
            // A file counts as changed when any rewrite altered its text, macro removal included.
            if (!text.equals(orig)) changed++;
            Files.writeString(dest, text);
        }
        // For example "files 120, skipped 4, changed 9, macros 2".
        return "files " + files.size() + ", skipped " + skipped + ", changed " + changed + ", macros " + macros.size();
    }

    static String rewriteStyleables(String text, Set<String> fw) {
        // (?s) lets .*? span lines, and the lazy match ends each block at its first closing tag.
        Matcher m = Pattern.compile("(?s)<declare-styleable([^>]*)>(.*?)</declare-styleable>").matcher(text);
        StringBuilder sb = new StringBuilder();
        // The groups are: the text before the name, the android attribute name, the text after it,
        // and either a self-close or a body of enum or flag children.
        Pattern attr = Pattern.compile("(?s)<attr\\s([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/>|>(.*?)</attr>)");
        while (m.find()) {
            Matcher a = attr.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            Set<String> seen = new HashSet<>();
            while (a.find()) {
                String n = a.group(2);
                String rep;
                // A repeated android attribute within one block is dropped; seen starts empty
                // again for each block.
                if (!seen.add(n)) rep = "";
                else if (fw.contains(n)) rep = "<attr name=\"android:" + n + "\"/>";
                else {
                    // An unknown attribute becomes a local one named android_ plus its name. It
                    // keeps its own format, or falls back to a union of all value formats, and any
                    // body children are dropped. So <attr name="android:fooBar" format="color"/>
                    // becomes <attr name="android_fooBar" format="color"/>.
                    Matcher fm = Pattern.compile("format=\"([^\"]+)\"").matcher(a.group(1) + a.group(3));
                    String format = fm.find() ? fm.group(1) : "reference|string|integer|float|boolean|color|dimension|fraction";
                    rep = "<attr name=\"android_" + n + "\" format=\"" + format + "\"/>";
                }
                // quoteReplacement keeps any $ and \ in the new text literal.
                a.appendReplacement(body, Matcher.quoteReplacement(rep));
            }
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement("<declare-styleable" + m.group(1) + ">" + body + "</declare-styleable>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String removeUnknownStyleItems(String text, Set<String> fw) {
        // Removes each android: item, content included, whose name the framework set lacks.
        // Self-closing items are not matched and stay.
        Matcher m = Pattern.compile("(?s)<item name=\"android:(\\w+)\"[^>]*>.*?</item>").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, fw.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    static String removeUnknownXmlAttrs(String text, Set<String> fw) {
        // Removes an unknown android: attribute together with its leading whitespace, so '
        // android:fooBar="1"' disappears. Only double-quoted values match.
        Matcher m = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, fw.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    static void unpack(Path aar, Path aarDir, Path classes) throws IOException {
        Path dir = aarDir.resolve(name(aar));
        // The AAR's folder is cleared before extraction, so entries from an older archive with the
        // same name do not survive.
        deleteTree(dir);
        unzip(Files.newInputStream(aar), dir, n -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        // classes.jar comes first, then the libs jars in sorted order. Because entries replace
        // existing files, a later jar's class overwrites an earlier one with the same name; the
        // classes directory itself is not cleared here.
        jars.addAll(list(dir.resolve("libs")).stream().filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()));
        // Jar manifests, module descriptors and multi-release folders are kept off the class path.
        for (Path jar : jars)
            unzip(Files.newInputStream(jar), classes, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class")
                    && !n.startsWith("META-INF/versions/"));
    }

    interface NameFilter { boolean accept(String name); }

    static void unzip(InputStream in, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as "../x", is not written.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes. The try closes both the archive and the
                // stream passed in.
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String name(Path aar) { return aar.getFileName().toString().replaceAll("\\.aar$", ""); }

    static List<Path> list(Path dir) throws IOException {
        // A missing directory gives an empty mutable list, so callers may add to it.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        // Sorted by path, so callers see the same order on every run.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static String read(Path p) throws IOException {
        // A missing or non-regular file reads as empty text.
        return Files.isRegularFile(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : "";
    }

    static void write(Path p, String text) throws IOException {
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their folder, so a/b/c.txt goes before a/b and
            // a.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static void run(List<String> cmd) throws Exception {
        // Tool output goes straight to this process's console.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The message names only the first two words of the command, such as "aapt package" or
        // "gcc -shared".
        if (p.waitFor() != 0) throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd.subList(0, 2)));
    }
}
