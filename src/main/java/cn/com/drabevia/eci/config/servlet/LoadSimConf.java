/*
 * Builds one merged component library and sends it as GBK-encoded XML. doGet reads
 * ./sconfig/conf.xml, resolved against the process working directory, into a Library. It then
 * loads every file in ./sconfig whose name starts with "conf_" and folds that file's categories
 * into the base object, matching categories by name. The merged object is marshalled with Castor
 * straight to the response. A missing base file yields status 500, and the catch blocks turn
 * Castor and XML-reading failures into error responses.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.ide.pub.config.Category;
import cn.com.drabevia.eci.ide.pub.config.Library;
import cn.com.drabevia.eci.tools.XmlAccessException;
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

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

public class LoadSimConf extends HttpServlet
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
        // Stays null unless the base file exists; the else branch returns before marshalling, so
        // marshal never receives null.
        Library library = null;
        try
        {
            ServletOutputStream out = response.getOutputStream();
            String fullFileName = "./sconfig/conf.xml";
            if (new File(fullFileName).exists())
            {

                // 初始化library对象
                library = (Library) XmlAccesser.readXml(fullFileName,
                                                        Library.class);
                File file = new File("./sconfig");
                // File.list returns null when ./sconfig cannot be listed, and then the base
                // library is served unmerged. Its order is not defined, so the order in which
                // child files are merged is not fixed either.
                String[] children = file.list();
                List childList = new ArrayList();
                if (children != null)
                {
                    // 将以conf_开头的文件名加到list
                    for (int i = 0; i < children.length; i++)
                    {
                        // The prefix test is case-sensitive, and conf.xml has no underscore after
                        // "conf", so the base file is never merged into itself.
                        if (children[i].startsWith("conf_"))
                        {
                            childList.add(children[i]);
                        }
                    }
                    // 判断list的每个文件名，加载文件并遍历，拿到category，component放到library对象中
                    for (int i = 0; i < childList.size(); i++)
                    {
                        String fileName = "./sconfig/" + childList.get(i);
                        Library childLibrary = (Library) XmlAccesser.readXml(fileName,
                                                                              Library.class);

                        // Each child category is merged by name. If the base already has a
                        // category with an equal name, the child's components are appended to it;
                        // otherwise the whole category is added. Example: base {A, B} and child {B
                        // with 2 components, C} give base {A, B with 2 more components, C}.
                        for (int j = 0; j < childLibrary.getCategoryCount(); j++)
                        {
                            boolean flag = false;
                            Category category = childLibrary.getCategory(j);
                            // Stops at the first base category with a matching name, so only that
                            // one receives the components.
                            for (int k = 0; k < library.getCategoryCount(); k++)
                            {
                                if (library.getCategory(k)
                                        .getName().equals(category.getName()))
                                {
                                    for (int index = 0; index < category.getComponentCount(); index++)
                                    {
                                        // Components are appended without any duplicate check, so
                                        // a component present in both files appears twice.
                                        library.getCategory(k).addComponent(category.getComponent(index));
                                    }
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag)
                            {
                                library.addCategory(category);
                            }
                        }
                    }
                }

            }
            else
            {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "config目录中的config.xml不存在");
                return;
            }
            // The writer and the marshaller both use GBK, so the XML declaration matches the bytes
            // actually written.
            OutputStreamWriter writer = new OutputStreamWriter(out, "GBK");
            Marshaller marshaller = new Marshaller(writer);
            marshaller.setEncoding("GBK");
            marshaller.marshal(library);
            response.setStatus(HttpServletResponse.SC_OK);
        }
        catch (MarshalException e)
        {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
        }
        catch (ValidationException e)
        {
            // A Castor validation failure is reported as 410 rather than 500.
            response.sendError(HttpServletResponse.SC_GONE, e.toString());
        }
        catch (XmlAccessException e)
        {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
        }
    }
}
