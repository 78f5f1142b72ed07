/*
 * Sends ./sconfig/step.xml to the client byte for byte, with no parsing or re-encoding; a missing
 * file or any exception becomes a 500 response.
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

public class LoadStep extends HttpServlet
{

    private static final long serialVersionUID = -116840887815922018L;

    /**
     * @see HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
                                                                                   IOException
    {
        try
        {
            //取OutputStream
            ServletOutputStream out = response.getOutputStream();
            // Resolved against the process working directory, like the other config servlets.
            String fullFileName = "./sconfig/step.xml";
            if(new File(fullFileName).exists())
            {
                
                //读取文件
                InputStream in = new FileInputStream(fullFileName);
                try
                {
                    //传到客户端
                    StringTool.streamCopy(in, out);
                }
                finally
                {
                    if(in!=null)
                    {
                        in.close();
                    }
                }
                response.setStatus(HttpServletResponse.SC_OK);
            }
            else
            {   
                // A missing file is reported as 500 with a message, not as 404.
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "config目录中的step.xml不存在");
            }
        }
        catch (Exception e)
        {   
            // Any failure, including one during the copy, is printed to standard error and
            // answered with 500 carrying the exception message, which may be null.
            e.printStackTrace();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
        }
    }

}
