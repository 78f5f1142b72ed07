/*
 * Writes files under the working directory from a POST, in one of two modes chosen by whether a
 * loginid parameter is present and non-empty. With a loginid, path names one file: any old file is
 * deleted and the raw request body is copied into it. Without one, path names a directory, created
 * if missing, and the multipart body is stored there with a 10 MB cap and GBK decoding. Both modes
 * answer 200 with the target's modification time in _sync_last_update.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.afap.servlet.upload.MultipartRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UpdateFile extends HttpServlet {
	/**
	 * 更新配置文件
	 */
	private static final Log logger = LogFactory.getLog(UpdateFile.class);

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {

	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String dstPath = request.getParameter("path");
		String tmpID = request.getParameter("loginid");
		// Runs before either branch, so a path outside the working directory gets 403 and nothing
		// is deleted or written.
		if (Tools.refuseOutOfHome(dstPath, response))
			return;
		// 如果获取的参数是一个文件而非路径
		if(tmpID!=null && !tmpID.equals("") ){
			logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行更新文件 " + dstPath
					+ " 操作");
			//如果文件存在
			File updatefile = new File(dstPath);
			if(updatefile.exists()){
				//删除旧文件
				updatefile.delete();
			}
		    // 将请求体写入目标文件
		    ServletInputStream in = request.getInputStream();
		    FileOutputStream fos = new FileOutputStream(updatefile);
		    try {
		        int iReadCount = 0;
		        byte[] data = new byte[4096];
		        // Copies in 4096-byte chunks until read returns -1. The finally closes the output
		        // even if a read fails, while the request stream is not closed here.
		        while ((iReadCount = in.read(data)) != -1) {
		            fos.write(data, 0, iReadCount);
		        }
		    } finally {
		        if (fos != null) {
		            fos.close();
		        }
		    }
		    response.setHeader("_sync_last_update", String.valueOf(updatefile
					.lastModified()));
			response.setStatus(HttpServletResponse.SC_OK);
			logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行更新文件 " + dstPath
					+ " 操作成功");		
		}		
	  else { //如果是一个路径
		logger.info("远程IP:"+request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行更新文件 " + dstPath
					+ " 操作");
			File destFileOrDir = new File(dstPath);
			if (!destFileOrDir.exists()) {
				destFileOrDir.mkdirs();
			}
			int maxPostSize = 1024 * 1024 * 10;
			new MultipartRequest(request, dstPath, maxPostSize, "GBK");
			response.setHeader("_sync_last_update", String
					.valueOf(destFileOrDir.lastModified()));
			response.setStatus(HttpServletResponse.SC_OK);
			logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行更新文件 " + dstPath
					+ " 操作成功");
		}	
	}
}
