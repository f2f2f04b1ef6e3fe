/*
 * Small file helpers that create a directory tree and read a text file into trimmed lines.
 */
package com.tencent.mid.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
	public static File createDirectory(String path) {

		File result = new File(path);
		// Missing parents are created first by recursion, so mkdir on the last part can succeed;
		// the File is returned whether or not mkdir worked.
		if (!result.exists()) {

			if (result.getParentFile() != null && !result.getParentFile().exists())
				createDirectory(result.getParentFile().getAbsolutePath());
			result.mkdir();
		}
		return result;
	}

    public static List readLines(File mFile) throws IOException{
		String str;
		FileReader fileReader = new FileReader(mFile);
		BufferedReader bufferedReader = new BufferedReader(fileReader);
		List linelist = new ArrayList();
		try {
			while ((str = bufferedReader.readLine()) != null) {
				// Leading and trailing whitespace is removed, and a blank line stays as an empty
				// string.
				linelist.add(str.trim());
			}
		} finally {
			fileReader.close();
			bufferedReader.close();
		}
		return linelist;
    }

}
