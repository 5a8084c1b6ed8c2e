/*
 * Prepares generated inputs before compilation, in a fixed order. Each .aar under target/aar/main
 * and target/aar/test is unpacked, and its jars are copied into that scope's class directory.
 * Main-scope archives with a res directory also become extra aapt resource roots, and their
 * manifest packages are collected. Only after every archive has been seen does one aapt run write
 * the R sources and the packaged resources. The properties file is written last and points at
 * those outputs; the only argument is the project root.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (generate-sources): unpacks the AARs that maven-dependency-plugin
 * copied to target/aar, puts their classes on the class paths, runs Debian's aapt over the app's
 * resources and the libraries' ones (R classes and the binary resources file), and writes the
 * test_config.properties that Robolectric reads.
 */
public class Prepare {
	static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

	public static void main(String[] args) throws Exception {
		// Made absolute so the paths handed to aapt and written into the properties file don't
		// depend on the working directory.
		Path base = Path.of(args[0]).toAbsolutePath();
		Path target = base.resolve("target");
		// The app's own manifest and res come first; each library's res is appended after them
		// with another -S.
		List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m",
				"--auto-add-overlay", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
				"-I", FRAMEWORK, "-S", base.resolve("src/main/res").toString()));
		List<String> packages = new ArrayList<>();
		for (String scope : new String[] { "main", "test" }) {
			Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
			// list yields nothing for a missing scope directory, so that scope is skipped. Sorting
			// fixes the order of the -S arguments and decides which jar's copy of a duplicate
			// class remains, since later copies replace earlier ones.
			for (Path aar : list(target.resolve("aar").resolve(scope), ".aar")) {
				// Each archive unpacks into a directory named after its file, e.g.
				// target/aar-unpacked/foo.aar.
				Path dir = target.resolve("aar-unpacked").resolve(aar.getFileName().toString());
				unzip(aar, dir);
				for (Path jar : jars(dir)) {
					unzip(jar, classes);
				}
				Path res = dir.resolve("res");
				if (scope.equals("main") && Files.isDirectory(res)) {
					command.add("-S");
					command.add(res.toString());
					// Only the first package attribute is taken; without one the res is still
					// compiled but its package gets no R class of its own.
					Matcher m = Pattern.compile("package=\"([^\"]+)\"")
							.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
					if (m.find()) {
						packages.add(m.group(1));
					}
				}
			}
		}
		Path r = target.resolve("generated-sources/r");
		Files.createDirectories(r);
		// --extra-packages makes aapt write an R class for each collected package, joined with
		// colons; -J receives the R sources and -F the resource file that the properties below
		// name again.
		command.addAll(List.of("--extra-packages", String.join(":", packages), "-J", r.toString(),
				"-F", target.resolve("phapam.ap_").toString()));
		Process aapt = new ProcessBuilder(command).inheritIO().start();
		// A nonzero exit stops the build with the full command in the message.
		if (aapt.waitFor() != 0) {
			throw new IllegalStateException("aapt failed: " + command);
		}
		// Placed at this path under test-classes, where Robolectric looks for it on the test class
		// path.
		Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
		Files.createDirectories(config.getParent());
		Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
				+ "\nandroid_resource_apk=" + target.resolve("phapam.ap_")
				+ "\nandroid_custom_package=kinh.phat.phapam\n");
	}

	/**
	 * Only the direct entries of dir are looked at; there is no descent into subdirectories.
	 */
	static List<Path> list(Path dir, String suffix) throws IOException {
		if (!Files.isDirectory(dir)) {
			return List.of();
		}
		try (Stream<Path> s = Files.list(dir)) {
			return s.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
		}
	}

	/**
	 * Any top-level file whose name ends in classes.jar, followed by the jars in libs.
	 */
	static List<Path> jars(Path dir) throws IOException {
		List<Path> jars = new ArrayList<>(list(dir, "classes.jar"));
		jars.addAll(list(dir.resolve("libs"), ".jar"));
		return jars;
	}

	static void unzip(Path zip, Path into) throws IOException {
		try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				Path out = into.resolve(e.getName()).normalize();
				// META-INF is skipped, so jar manifests and signatures aren't copied into the
				// class directories.
				if (e.getName().startsWith("META-INF/")) {
					continue;
				}
				if (e.isDirectory()) {
					Files.createDirectories(out);
				} else {
					Files.createDirectories(out.getParent());
					Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
