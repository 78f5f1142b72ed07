/*
 * Serves a merged plan architecture as GBK-encoded XML. doGet reads ./sconfig/planArchitecture.xml
 * into an Architecture and appends the node types of every ./sconfig file whose name starts with
 * "planArchitecture_". It then marshals the result with Castor to the response. Unlike the library
 * merge, node types are simply appended with no matching by name. A missing base file yields 500.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.ide.pub.plan.architecture.Architecture;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

public class LoadSimPlanArchitecture extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    /**
     * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
     *      response)
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException,
            IOException
    {
        // Assigned only when the base file exists; the else branch returns first, so the marshal
        // step always has an object.
        Architecture architecture = null;
        try
        {
            ServletOutputStream out = response.getOutputStream();
            String fullFileName = "./sconfig/planArchitecture.xml";
            if (new File(fullFileName).exists())
            {

                // 初始化architecture对象
                architecture = (Architecture) XmlAccesser.readXml(fullFileName,
                                                        Architecture.class);
                File file = new File("./sconfig");
                // A null listing, from a missing or unreadable directory, leaves the base
                // architecture unmerged. Listing order is not defined, so the append order across
                // child files may vary.
                String[] children = file.list();
                List childList = new ArrayList();
                if (children != null)
                {
                    // 将以planArchitecture_开头的文件名加到list
                    for (int i = 0; i < children.length; i++)
                    {
                        if (children[i].startsWith("planArchitecture_"))
                        {
                            childList.add(children[i]);
                        }
                    }
                    // 判断list的每个文件名，加载文件并遍历，拿到nodetype放到architecture对象中
                    for (int i = 0; i < childList.size(); i++)
                    {
                        String fileName = "./sconfig/" + childList.get(i);
                        Architecture childArchitecture = (Architecture) XmlAccesser.readXml(fileName,
                                                                              Architecture.class);

                        for (int j = 0; j < childArchitecture.getNodetypeCount(); j++)
                        {
                            // Every node type is appended as is, so a type defined in two files
                            // appears twice; for example, 3 base types plus a child with 2 give 5.
                            architecture.addNodetype(childArchitecture.getNodetype(j));
                        }
                    }
                }

            }
            else
            {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "config目录中的planArchitecture.xml不存在");
                return;
            }
            OutputStreamWriter writer = new OutputStreamWriter(out, "GBK");
            Marshaller marshaller = new Marshaller(writer);
            marshaller.setEncoding("GBK");
            marshaller.marshal(architecture);
            response.setStatus(HttpServletResponse.SC_OK);
        }
        catch (ValidationException e)
        {
            // This catch comes before the general one, so a validation failure sets 410 with no
            // message. Anything else, including IOException, goes to the 500 branch with the
            // exception text.
            response.setStatus(HttpServletResponse.SC_GONE);
        }
        catch (Exception e)
        {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
        }
        
    }
}
