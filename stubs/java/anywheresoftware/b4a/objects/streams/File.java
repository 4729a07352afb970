// Stand-in (stubs/) for the B4A runtime's File: the app's files folder and its assets.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirAssets() {
		return "AssetsDir";
	}

	public static InputStream OpenInput(String dir, String fileName) throws IOException {
		return dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName));
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		Files.write(Paths.get(dir, fileName), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * This stub reads only real folders, so File.DirAssets is not mapped to the app's assets as it
	 * is in OpenInput, unlike B4A's File.ReadList, which also reads assets.
	 */
	public static List ReadList(String dir, String fileName) throws IOException {
		List list = new List();
		list.Initialize();
		for (String line : Files.readAllLines(Paths.get(dir, fileName)))
			list.Add(line);
		return list;
	}
}
