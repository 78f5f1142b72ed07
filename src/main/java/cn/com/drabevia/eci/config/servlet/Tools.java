package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.serialization.ValidatingObjectInputStream;

/**
 * Static helpers shared by the configuration servlets for path checks, request-body decoding and
 * path rewriting.
 */
public class Tools {
	/**
	 * Whether the path lies outside the server's home, the working directory
	 * that every data path is relative to.
	 */
	public static boolean outOfHome(String path) throws IOException {
		// A null path counts as inside the home, so callers with no path are not refused here.
		return path != null && !FileHandler.isInside(new File("."), new File(path));
	}

	/** Answers 403 when the path lies outside the server's home; true when it did. */
	public static boolean refuseOutOfHome(String path, HttpServletResponse response) throws IOException {
		if (!outOfHome(path)) {
			return false;
		}
		response.sendError(HttpServletResponse.SC_FORBIDDEN, "path out of the server home");
		return true;
	}

	/**
	 * Reads the object of a request body that the IDE writes: strings and the
	 * lists and maps that hold them, no other class.
	 */
	public static Object readObject(InputStream in) throws IOException, ClassNotFoundException {
		ValidatingObjectInputStream ois = new ValidatingObjectInputStream(in);
		// Any class outside this list makes readObject throw before the object is built.
		// Arrays.asList().getClass() names the list class that Arrays.asList returns, which can't
		// be written as a literal.
		ois.accept(String.class, String[].class, Object[].class, ArrayList.class, Arrays.asList().getClass(),
				LinkedList.class, Vector.class, HashMap.class, LinkedHashMap.class, Hashtable.class);
		return ois.readObject();
	}

	/**
	 * Strips group segments from a path. "a/tradeGroup:x/b" gives "a/b", and "a/tradeGroup:x"
	 * gives "a". "a/applicationGroup:y/c" gives "a/c", and "a/applicationGroup:y" gives "a/".
	 * "applicationGroup:y/c" gives "c". The trade step runs first, so both segments can be
	 * removed. A null path throws.
	 */
	public static String handleFullPath(String fullPath) {
		String resultPath = fullPath;

		if (resultPath.indexOf("/tradeGroup:") >= 0) {
			String pathFront = resultPath
					.substring(0, resultPath.indexOf("/tradeGroup:"));
			String pathBackTemp = resultPath.substring(resultPath
					.indexOf("tradeGroup:"));
			String pathBack = "";
			if (pathBackTemp.indexOf("/") > 0) {
				pathBack = pathBackTemp.substring(pathBackTemp.indexOf("/"));
			}
			resultPath = pathFront + pathBack;
		}
		if (resultPath.indexOf("/applicationGroup:") >= 0) {
			String pathFront = resultPath.substring(0, resultPath
					.indexOf("/applicationGroup:"));
			String pathBackTemp = resultPath.substring(resultPath
					.indexOf("applicationGroup:"));
			String pathBack = "/";
			if (pathBackTemp.indexOf("/") > 0) {
				pathBack = pathBackTemp.substring(pathBackTemp.indexOf("/"));
			}
			resultPath = pathFront + pathBack;
		} else if (resultPath.indexOf("applicationGroup:") >= 0) {
			String pathFront = "";
			String pathBackTemp = resultPath.substring(resultPath
					.indexOf("applicationGroup:"));
			String pathBack = "";
			if (pathBackTemp.indexOf("/") > 0) {
				pathBack = pathBackTemp.substring(pathBackTemp.indexOf("/") + 1);
			}
			resultPath = pathFront + pathBack;
		}
		return resultPath;
	}
}
