/*
 * Returns NODE_INFO rows as XML, filtered by an optional node name and IP taken from the first
 * node of the posted NodeManager document. doPost reads those filter values, empties the document,
 * and passes it with a pooled connection to QueryNode, which adds one Node per matching row. The
 * same NodeManager is then serialized back as the reply. Failures roll back, answer 500 with the
 * exception message, and the connection is freed in finally.
 */
package cn.com.drabevia.eci.config.usermanager;

import cn.com.drabevia.eci.config.usermanager.nodemanager.Node;
import cn.com.drabevia.eci.config.usermanager.nodemanager.NodeManager;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueryLogNode extends HttpServlet
{
	private static final Log logger = LogFactory.getLog(QueryLogNode.class);
	private static final long serialVersionUID = 1L;
	public static final String NOTAVAILABLE="-1";
	public static final String SVRNOTAVAILABLE="1";
	public static final String ENCODE=UserManagerTool.getEncoding();
	
	/**
	 * Each filter is bound twice, so "(NAME = ?) or (? = '')" lets an empty string match every
	 * row. For example, nodename "A" with ip "" returns every node named A whatever its IP.
	 */
	private boolean QueryNode(Connection conn,NodeManager nodemanager,String nodename,String ip) 
		throws SQLException,UserManagerException
	{
		String cmd="select NODE_ID,IP,PORT,NAME,SYSTEM,STATUS,DESCRIPT  "+" from  NODE_INFO"
	                  +" where  ((NAME = ?) or (? ='')) and "			   				   
	                                  +" ((IP = ?) or (? ='')) ";
		PreparedStatement stmt = conn.prepareStatement(cmd);
		ResultSet rs = null;
		try
		{
			stmt.setString(1,nodename);
			stmt.setString(2,nodename);
			stmt.setString(3,ip);
			stmt.setString(4,ip);

			rs=stmt.executeQuery();
	   		while(rs.next())
	   		{
	   			Node node=new Node();
	   			nodemanager.addNode(node);
	   			
	   			node.setId(rs.getString("NODE_ID"));
	   			node.setName(rs.getString("NAME"));
	   			node.setIp(rs.getString("IP"));
	   			node.setPort(rs.getString("PORT"));
	   			node.setSystem(rs.getString("SYSTEM"));
	   			node.setStatus(rs.getString("STATUS"));
	   			node.setDesc(rs.getString("DESCRIPT"));
	   		}
	   		return true;
		}
		catch (Exception e)
		{
			logger.error("QueryNode error",e);
			throw new UserManagerException("NODE_INFO query error ");
		}
		finally
		{
			if (rs!=null) rs.close();
			if (stmt!=null) stmt.close();
		}
	}
	
	private Connection getConnection()
	{
		return DBConnectionPool.getConnection();
	}
	
	@Override
	public void doPost(HttpServletRequest request,HttpServletResponse response)
		throws ServletException, IOException
	{
		String nodename="";String ip="";
		Connection conn = null;
		try
		{
			ServletInputStream in = request.getInputStream();
			ServletOutputStream out = null;
		
			response.setContentType("text/xml;charset="+ENCODE);
			response.setCharacterEncoding(ENCODE);
			// Unlike ModifyUser, the request is parsed without passing ENCODE.
			NodeManager nodemanager = (NodeManager) XmlAccesser.readXml(in, NodeManager.class);

			// inner usage,use break avoid exit process
			while (true)
			{
				// An empty document leaves both filters as "", which returns all nodes.
				if (nodemanager.getNodeCount()!=0)
				{
					Node node=nodemanager.getNode(0);
					nodename=node.getName(); // 取得条件名,可能为""
					ip=node.getIp();
					// Nulls become "" so that a missing name or IP acts as match-all rather than
					// binding null.
					if (nodename==null) nodename="";
					if (ip==null) ip="";
					// 去除此节点使得能够返回多个节点
					nodemanager.removeAllNode();
				}	
				
				if (!DBConnectionPool.isManaged())
				{
					throw new UserManagerException("this service is not avaliable!!!");
				}

				conn = getConnection();
				if (conn == null)
				{
					throw new UserManagerException("DBConnection not ready !!!");
				}

				// 手动处理事务提交
				conn.setAutoCommit(false);
				// The commit closes the manual transaction before the connection goes back to the
				// pool.
				QueryNode(conn,nodemanager,nodename,ip);
				conn.commit();
				break;
			}
												
			String retXML = XmlAccesser.writeXml(nodemanager);
			out = response.getOutputStream();
			out.write(retXML.getBytes(ENCODE));

			// 返回系统状态
			response.setStatus(HttpServletResponse.SC_OK);
		}
		catch(Exception e)
		{
        	// Rollback errors are ignored so that the 500 response is still written.
        	try
        	{
				if (conn!=null)
				{
					conn.rollback();
				}
        	}
        	catch(SQLException e1) {} 
			
			// 返回系统状态
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			// 返回异常信息
			response.getWriter().write(e.getMessage());
		}
		finally
		{
			if (conn != null) DBConnectionPool.freeConnection(conn);
		}
	}
	
	/**
	 * GET is accepted but produces no output.
	 */
	public void doGet(HttpServletRequest request,HttpServletResponse response)
		throws ServletException, IOException
	{
	}
}
