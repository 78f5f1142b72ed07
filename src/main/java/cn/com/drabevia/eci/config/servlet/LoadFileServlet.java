/*
 * Sends the raw bytes of the file named by the filename request parameter, once
 * Tools.refuseOutOfHome has had the chance to stop the request. Each success and each missing-file
 * answer is logged with the caller's remote address and the loginid parameter. A missing file
 * gives 500 naming only the file's last path segment, and any exception gives 500 with its
 * message.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.tools.StringTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoadFileServlet extends HttpServlet{

	private static final long serialVersionUID = 5651312224283148012L;
	private static final Log logger = LogFactory.getLog(LoadFileServlet.class);	 
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        try{
            ServletOutputStream out = response.getOutputStream();
            String fileName = request.getParameter("filename");
            // When this returns true, the method returns at once. If a null filename gets past it,
            // new File(null) throws NullPointerException, which the catch below reports as 500.
            if (Tools.refuseOutOfHome(fileName, response))
                return;
            File file=new File(fileName);
            if	(file.exists()) {
                   // The finally block closes this stream whether or not the copy succeeds.
                   InputStream in=new FileInputStream(file);
                   try{
                       StringTool.streamCopy(in, out);
                   }finally{
                       if(in!=null){
                           in.close();
                       }
                   }
                   response.setStatus(HttpServletResponse.SC_OK);
                   // This is logged only after the copy has finished without an exception.
                   logger.info("远程IP:" + request.getRemoteAddr() + " " + 
                           "用户:" + request.getParameter("loginid") + " 执行" + 
                           "获取文件" + fileName + "操作成功");
            }else {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,"文件"+file.getName()+"不存在!");
                logger.error("远程IP:" + request.getRemoteAddr() + " " + 
                        "用户:" + request.getParameter("loginid") + " 执行" + 
                        "获取文件" + fileName + "操作失败");
            }
        }catch (Exception e) {
            e.printStackTrace();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
        }
    }
}
