package cn.com.drabevia.eci.config.servlet;

public class Tools {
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
