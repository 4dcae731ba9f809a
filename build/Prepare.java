/*
 * Prepares an Android app's inputs for a JDK-only Maven build and ends by running aapt. main fixes
 * the order of the steps. The static written set records every library file that the main AARs and
 * the jetified jars unpack into target/classes. dropStaleClasses then deletes every other file
 * there. The test AARs are unpacked after recording stops, and aapt runs last because it reads the
 * exploded AAR folders and their manifests.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run from the pom (JDK only). Android libraries come as AARs, which Maven puts on no
 * class path, and some jars still name the old support library. This step
 *   aars      explodes each AAR (its id tags in the form aapt v1 reads), unpacks its classes into the class folder and remembers its res
 *   jetify    rewrites support-library names to AndroidX in the given jars and unpacks them
 *   sources   copies src/main/java minus build/excluded.txt into target/src
 *   aapt      links src/main/res with every AAR's res and writes R.java for all packages
 * Usage, from the project folder: java build/Prepare.java <app packages that read an R, comma-separated>
 */
public class Prepare {
    /**
     * a[0] is only read in the aapt call, so with no argument every other step runs before the
     * array index throws.
     */
    public static void main(String[] a) throws Exception {
        Path t = Paths.get("target");
        Set<String> libraryFiles = new HashSet<>();
        // Recording must be on before aars and jetify, since dropStaleClasses treats anything not
        // recorded in target/classes as a stale app class.
        written = libraryFiles;
        aars(t.resolve("aars-main.txt"), t.resolve("aar"), t.resolve("classes"));
        jetify(t.resolve("jetify-in"), t.resolve("classes"));
        // Recording stops before the test AARs: they unpack into test-classes, and their relative
        // names would otherwise spare same-named files in classes.
        written = null;
        dropStaleClasses(t.resolve("classes"), libraryFiles);
        aars(t.resolve("aars-test.txt"), t.resolve("aar-test"), t.resolve("test-classes"));
        sources(Paths.get("src/main/java"), Paths.get("build/excluded.txt"), t.resolve("src"));
        aapt(Paths.get("src/main/AndroidManifest.xml"), Paths.get("src/main/res"), Paths.get("src/main/assets"), t.resolve("aar"),
                t.resolve("generated-sources/r"), t.resolve("resources/resources.ap_"), a[0]);
    }

    /** Files written into the class folder by this run (libraries), or null when not recording. */
    static Set<String> written;

    /** The app's own classes are all compiled again each build: drop the old ones, so a file left out leaves none behind. */
    static void dropStaleClasses(Path classes, Set<String> keep) throws IOException {
        // A missing class folder has nothing to drop.
        if (!Files.isDirectory(classes)) return;
        try (var s = Files.walk(classes)) {
            for (Path p : s.filter(Files::isRegularFile).toList()) {
                // keep holds paths relative to classes as strings, the form unzip records, so a
                // recorded a/B.class stays and an unrecorded app class is deleted; empty folders
                // are left in place.
                if (!keep.contains(classes.relativize(p).toString())) Files.delete(p);
            }
        }
    }

    /**
     * Splits a file holding one path-separator-joined list, such as "x.aar:y.aar" on Unix; a
     * missing or blank file gives an empty list, and empty pieces are skipped.
     */
    static List<Path> pathList(Path listFile) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(listFile)) return out;
        for (String p : Files.readString(listFile).trim().split(File.pathSeparator)) {
            if (!p.isBlank()) out.add(Paths.get(p.trim()));
        }
        return out;
    }

    /** aars <classpath file> <explode dir> <classes dir> */
    static void aars(Path list, Path explodeRoot, Path classes) throws IOException {
        for (Path aar : pathList(list)) {
            // The AAR must sit three folders deep, as in group/artifact/version/file.aar:
            // .../x/a/1/a-1.aar gives the explode folder x.a-1.
            Path version = aar.getParent(), artifact = version.getParent(), group = artifact.getParent();
            Path dir = explodeRoot.resolve(group.getFileName() + "." + aar.getFileName().toString().replaceAll("\\.aar$", ""));
            // The .done marker is written last, so an AAR is exploded and patched once, and an
            // interrupted unzip is redone on the next run.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir, n -> true);
                idTags(dir.resolve("res/values/values.xml"));
                Files.writeString(dir.resolve(".done"), "");
            }
            Path jar = dir.resolve("classes.jar");
            // The classes are unpacked on every run, even for an already exploded AAR, which is
            // what puts their names into written.
            if (Files.exists(jar)) unzip(jar, classes, Prepare::isClassEntry);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (var s = Files.list(libs)) {
                    for (Path l : s.filter(p -> p.toString().endsWith(".jar")).toList()) unzip(l, classes, Prepare::isClassEntry);
                }
            }
        }
    }

    /** aapt v1 rejects the {@code <id name=.../>} tags of newer libraries (lifecycle 2.3, savedstate 1.1): the older item form. */
    static void idTags(Path values) throws IOException {
        // A plain text replace: <id name="x"/> becomes <item type="id" name="x"/>; only
        // res/values/values.xml is patched.
        if (Files.exists(values)) Files.writeString(values, Files.readString(values).replaceAll("<id name=", "<item type=\"id\" name="));
    }

    static boolean isClassEntry(String n) {
        // Keeps every entry outside META-INF, plus service files and .kotlin_module files inside
        // it; META-INF/MANIFEST.MF, for example, is dropped.
        return !n.startsWith("META-INF/") || n.startsWith("META-INF/services/") || n.endsWith(".kotlin_module");
    }

    interface Filter { boolean keep(String name); }

    static void unzip(Path zip, Path dest, Filter f) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.keep(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside dest, such as ../x, are skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // The name is recorded relative to dest in the platform's separator form, matching
                // what dropStaleClasses compares.
                if (written != null) written.add(dest.relativize(out).toString());
                byte[] data = in.readAllBytes();
                // Service files are merged across jars: when the file already exists, the new text
                // is appended after a newline unless its trimmed text already occurs in it.
                if (e.getName().startsWith("META-INF/services/") && Files.exists(out)) {
                    String old = Files.readString(out);
                    if (!old.contains(new String(data, StandardCharsets.UTF_8).trim())) Files.writeString(out, old + "\n" + new String(data, StandardCharsets.UTF_8));
                } else {
                    // Any other entry overwrites, so for a shared name the jar unpacked last wins.
                    Files.write(out, data);
                }
            }
        }
    }

    // ---- jetify: support-library names to AndroidX, in the class files' constant pools ----

    static final String[][] NAMES = {
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
        {"android/support/v4/app/FragmentTransaction", "androidx/fragment/app/FragmentTransaction"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/annotation/", "androidx/annotation/"},
    };

    /** jetify: every jar and aar in the folder, into the classes dir */
    static void jetify(Path folder, Path classes) throws IOException {
        if (!Files.isDirectory(folder)) return;
        List<Path> all;
        // Sorting makes the overwrite order fixed: the later file's class of the same name wins.
        try (var s = Files.list(folder)) { all = s.sorted().toList(); }
        for (Path p : all) {
            List<Path> jars = new ArrayList<>();
            if (p.toString().endsWith(".aar")) {
                // Only classes.jar is taken from an AAR, into target/jetify/<aar file name>/, and
                // it is then read like any jar.
                Path tmp = classes.getParent().resolve("jetify").resolve(p.getFileName().toString());
                unzip(p, tmp, n -> n.equals("classes.jar"));
                jars.add(tmp.resolve("classes.jar"));
            } else jars.add(p);
            for (Path jar : jars) {
                try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        // All of META-INF is skipped here, unlike isClassEntry in aars.
                        if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                        byte[] data = in.readAllBytes();
                        if (e.getName().endsWith(".class")) data = rewrite(data);
                        Path out = classes.resolve(e.getName());
                        Files.createDirectories(out.getParent());
                        Files.write(out, data);
                        if (written != null) written.add(e.getName());
                    }
                }
            }
        }
    }

    /**
     * Parses only the constant pool, rewriting Utf8 entries and copying the others unchanged by
     * their tag's size. The pool is referenced by index, not byte offset, so strings can change
     * length without breaking anything else.
     */
    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        // The magic, minor version and major version are copied as they are.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // The pool count is one more than its slots, and slot 0 is unused, so i runs from 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    // readUTF and writeUTF use the same u2-length modified UTF-8 form as
                    // CONSTANT_Utf8.
                    String s = in.readUTF();
                    // This is a substring replace, so descriptors like
                    // Landroid/support/v4/app/Fragment; and inner classes such as Fragment$X are
                    // rewritten too.
                    for (String[] n : NAMES) s = s.replace(n[0], n[1]);
                    out.writeUTF(s);
                }
                case 3, 4 -> out.writeInt(in.readInt());
                // Long and Double take two pool slots, hence the extra i++.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                // These are two u2 indices read as one int.
                case 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // A MethodHandle is a reference-kind byte followed by a u2 index.
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // An unknown tag stops the build rather than copying bytes of unknown length.
                default -> throw new IOException("constant tag " + tag);
            }
        }
        // After the pool, the rest of the class file is copied verbatim.
        in.transferTo(out);
        out.flush();
        return bo.toByteArray();
    }

    // ---- sources: copy src/main/java minus the excluded list ----

    /** sources <src dir> <excluded list> <dest dir> */
    static void sources(Path src, Path excludedList, Path dest) throws IOException {
        List<PathMatcher> ex = new ArrayList<>();
        // The list file must exist. Text after # is dropped, blank lines are skipped, and each
        // remaining line is a glob.
        for (String line : Files.readAllLines(excludedList)) {
            String pat = line.replaceAll("#.*", "").trim();
            if (pat.isEmpty()) continue;
            ex.add(FileSystems.getDefault().getPathMatcher("glob:" + pat));
        }
        Set<Path> keep = new HashSet<>();
        try (var s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).toList()) {
                Path rel = src.relativize(p);
                if (ex.stream().anyMatch(m -> m.matches(rel))) continue;
                keep.add(rel);
                Path out = dest.resolve(rel);
                // A file whose copy has the same modification time and size is treated as
                // unchanged and not copied.
                if (Files.exists(out) && Files.getLastModifiedTime(out).equals(Files.getLastModifiedTime(p))
                        && Files.size(out) == Files.size(p)) continue;
                Files.createDirectories(out.getParent());
                // COPY_ATTRIBUTES keeps the source's modification time, which is what lets the
                // check above skip this file next run.
                Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (Files.exists(dest)) {
            try (var s = Files.walk(dest)) {
                for (Path p : s.filter(Files::isRegularFile).toList()) {
                    // Files excluded or deleted from src since the last run are removed from dest.
                    if (!keep.contains(dest.relativize(p))) Files.delete(p);
                }
            }
        }
    }

    // ---- aapt ----

    static void aapt(Path manifest, Path res, Path assets, Path explode, Path gen, Path apk, String appPackages) throws Exception {
        // -m puts R.java into package folders under -J, and --auto-add-overlay lets the extra -S
        // folders add resources that the app's res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", res.toString()));
        // A LinkedHashSet keeps the app packages first and drops duplicates.
        Set<String> pkgs = new LinkedHashSet<>(Arrays.asList(appPackages.split(",")));
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        try (var s = Files.list(explode)) {
            for (Path d : s.sorted().toList()) {
                // Each exploded AAR with a res folder becomes another -S, in sorted folder order.
                if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
                Path m = d.resolve("AndroidManifest.xml");
                if (Files.exists(m)) {
                    Matcher mm = pkg.matcher(Files.readString(m));
                    // The first package="..." in the AAR's manifest is used, and only for AARs
                    // that have res, so only those get an R.java.
                    if (mm.find() && Files.isDirectory(d.resolve("res"))) pkgs.add(mm.group(1));
                }
            }
        }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // For app packages a.b,c.d and one AAR package x.y, this gives --extra-packages
        // a.b:c.d:x.y.
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--extra-packages", String.join(":", pkgs)));
        // inheritIO sends aapt's output to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit code stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }
}
