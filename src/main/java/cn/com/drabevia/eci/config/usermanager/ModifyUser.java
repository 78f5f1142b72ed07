/*
 * Reads a POSTed XML list of users and applies each user's changes to USER_INFO and USER_NODE, all
 * inside one JDBC transaction. doPost first checks the loginid parameter, that the first user
 * exists, that the pool is managed and that a connection was obtained. For each user it then runs
 * checkUser to resolve the id, followed by the optional password, role, status and login-node
 * updates. Everything commits together at the end. Any exception rolls the transaction back and
 * answers 500 with the exception message, and a connection that was obtained is returned to the
 * pool in finally.
 */
package cn.com.drabevia.eci.config.usermanager;

import cn.com.drabevia.eci.config.usermanager.usermanager.LogNode;
import cn.com.drabevia.eci.config.usermanager.usermanager.Role;
import cn.com.drabevia.eci.config.usermanager.usermanager.User;
import cn.com.drabevia.eci.config.usermanager.usermanager.UserManager;
import cn.com.drabevia.eci.tools.XmlAccesser;
import cn.com.drabevia.util.PwdBase64Tool;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
* 在SERVET中支持多用户操作
*/		
public class ModifyUser extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(ModifyUser.class);
	/**
	 * Sentinel that checkUser compares against to tell that its query found no row.
	 */
	public static final String NOTAVAILABLE="-1";
	public static final String SVRNOTAVAILABLE="1";
	/**
	 * Charset used to parse the request XML, to set the response content type, and to encode the
	 * reply bytes.
	 */
	public static final String ENCODE=UserManagerTool.getEncoding();
	
	/**
	 * Resolves USER_ID by NAME and stores it on the user, which AddLoginNode later needs. If there
	 * is no row, userid keeps the "-1" sentinel and the method throws, so it never returns false.
	 */
	private boolean checkUser(Connection conn,User user)
		throws SQLException, UserManagerException 
	{
		String userid=NOTAVAILABLE;
		String cmd="select a.USER_ID as ID "+" from USER_INFO a "
		         + " where "+" a.NAME = ?";

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			stmt = conn.prepareStatement(cmd);
			stmt.setString(1, user.getName());
			rs = stmt.executeQuery();
			if (rs.next())
			{
				userid = rs.getString("ID");
				user.setId(userid);
			}
			if (userid.equals(NOTAVAILABLE))
				throw new UserManagerException("user :"+user.getName()+"Not exists");
		}
		finally
		{
			if (rs!=null) rs.close();
			if (stmt!=null) stmt.close();
		}
		return true;
	}

	/**
	 * Stores the password after PwdBase64Tool.encode and stamps LPWDDT with today's date as eight
	 * digits in yyyyMMdd form. The update count is not checked here, because checkUser has already
	 * confirmed the name.
	 */
	private boolean changePassword(Connection conn,User user,String password) 
		throws SQLException, UserManagerException
	{
		PreparedStatement stmt = null;
			
		try
		{	 
			String cmd="update USER_INFO set PASSWORD = ?,LPWDDT = ? where NAME=?";			
			stmt = conn.prepareStatement(cmd);	
			stmt.setString(1, PwdBase64Tool.encode(password));
			stmt.setString(2, new SimpleDateFormat("yyyyMMdd").format(new Date()));
			stmt.setString(3, user.getName());
			
			stmt.execute();
		}
		finally
		{
			if (stmt!=null) stmt.close();
		}
		return true;
	}
		
	private boolean changeRole(Connection conn,User user,Role role) 
		throws SQLException, UserManagerException
	{
		PreparedStatement stmt = null;
		try
		{
			String cmd="update USER_INFO set ROLE_ID = ? where NAME=?";
			stmt = conn.prepareStatement(cmd);	
			stmt.setString(1, role.getId());
			stmt.setString(2, user.getName());
			// executeUpdate returns the number of matched rows; zero means no USER_INFO row has
			// this NAME, and the exception makes doPost roll back every user's changes.
			int count=stmt.executeUpdate();
			if (count==0)
				throw new UserManagerException("user :"+user.getName()+"Role Not exists");
		}
		finally
		{
			if (stmt!=null) stmt.close();
		}
		return true;
	}
	
	/**
	 * Writes the status string exactly as it was received; doPost calls this only when the status
	 * is non-empty.
	 */
	private boolean changeStatus(Connection conn,User user) 
		throws SQLException, UserManagerException
	{
		PreparedStatement stmt = null;
		try
		{
			String cmd="update USER_INFO set STATUS = ? where NAME=?";
			stmt = conn.prepareStatement(cmd);
			stmt.setString(1, user.getStatus());
			stmt.setString(2, user.getName());
			stmt.execute();
		}
		finally
		{
			if (stmt!=null) stmt.close();
		}
		return true;
	}
		
	/**
	 * Replaces the user's whole node set: it deletes every USER_NODE row for the id set by
	 * checkUser, then inserts one row per node.
	 */
	private boolean AddLoginNode(Connection conn,User user,LogNode[] nodes) 
		throws SQLException
	{   
		PreparedStatement stmt = conn.prepareStatement("delete from USER_NODE where USER_ID = ?");	
		PreparedStatement insert = null;
		try
		{
			stmt.setString(1, user.getId());
	        stmt.execute();

	        insert = conn.prepareStatement("insert into USER_NODE values(?,?)");
	        for (int ii=0;ii<nodes.length;ii++)
	        {
				// An SQLException on a single insert is swallowed, so a repeated node id skips
				// that row instead of aborting the transaction.
				try
				{
					insert.setString(1, user.getId());
					insert.setString(2, nodes[ii].getId());
			        insert.execute();
				}
				catch(SQLException e) 
				{/* 忽略重复login node 异常*/ }
	        }
		}
		finally
		{
			if (insert!=null) insert.close();
			if (stmt!=null) stmt.close();
		}
		
        return true;
	}			
		
	private Connection getConnection()
	{
		return DBConnectionPool.getConnection();
	}
	
	@Override
	public void doPost(HttpServletRequest request,HttpServletResponse response)
		throws ServletException, IOException
	{
		Connection conn = null;
		String loginid=null;
		try
		{
			ServletInputStream in = request.getInputStream();
			ServletOutputStream out = null;
		
			response.setContentType("text/xml;charset="+ENCODE);
			response.setCharacterEncoding(ENCODE);
			loginid=request.getParameter("loginid");
			// The request body is parsed with ENCODE; user 0 is fetched only to check that at
			// least one user is present.
			UserManager src = (UserManager)XmlAccesser.readXml(in,UserManager.class,ENCODE);
			User user = src.getUser(0);
//------------------------------------------------------------------------------			
			while (true)
			{
				// This block runs once: each failed check throws to the outer catch, and the break
				// at the end leaves once setup succeeds.
				if (loginid==null || loginid.length()==0)
				{
					throw new UserManagerException("No loginid defined !!!");
				}					
	
				if (user==null)
				{
					throw new UserManagerException("No user node in xml !!!");
				}				
	
				if (!DBConnectionPool.isManaged())
				{
					throw new UserManagerException("this service is not avaliable!!!");
				}
	
				// Auto-commit is switched off afterwards, so that all updates from the loop
				// succeed or roll back as one unit.
				conn = getConnection();
				if (conn==null)
				{
					throw new UserManagerException("DBConnection not ready !!!");
				}					
				
				// 手动处理事务，自动提交事务为false
				conn.setAutoCommit(false);
				break;
			}
//------------------------------------------------------------------------------				
			for (int ii=0; ii<src.getUserCount();ii++)
			{
				user = src.getUser(ii);
				Role role = user.getRole();
				LogNode[] nodes = user.getLogNode();
								
				// An empty name is rejected; a null name throws NullPointerException here, which
				// the catch also answers with 500.
				if (user.getName().length()==0)
					throw new UserManagerException("user name is null !!!");				 				
				
				// 检查待操作的用户是否存在
				checkUser(conn,user);
			
				String password = user.getPassword();
				// An empty or missing password, role id or status means that field is left
				// unchanged.
				if (password!=null && password.length()!=0)
				{
					changePassword(conn,user,password);
				}
				
				if (role!=null && !role.getId().equals(""))
				{
					changeRole(conn,user,role);
				}
			
				String status = user.getStatus();
				if (status!=null && !status.equals(""))
				{
					changeStatus(conn,user);
				}
			
				if (nodes!=null && nodes.length!=0)
				{
					AddLoginNode(conn,user,nodes);
				}
			}
			
			// This runs only after every user has been processed, so a failure on the third user
			// also undoes the first two.
			conn.commit();
			if (logger.isInfoEnabled())
			{		
				logger.info("User: "+loginid+" ModifyUser OK!!" );
			}
			
			// After the loop, user refers to the last user handled; these fields are cleared on it
			// before the document is echoed back.
			user.setPassword(null);
			user.setRealname(null);
			user.removeAllLogNode();
			user.setRole(null);
	
			String retXML = XmlAccesser.writeXml(src);
			out = response.getOutputStream();
			out.write(retXML.getBytes(ENCODE));

			// 返回系统状态
			response.setStatus(HttpServletResponse.SC_OK);

		}
		catch(Exception e)
		{
        	try
        	{
				// The failure is logged with the caller's loginid. Rollback errors are ignored so
				// that the 500 status and message are still sent.
				logger.warn("User: "+loginid+" ModifyUser Error!!",e);
				// 如果异常则回滚事务
				if (conn!=null) conn.rollback();
        	}
        	catch(SQLException e1) { /*ignore error*/ }
			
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
	 * GET does nothing and writes no body; callers must use POST.
	 */
	public void doGet(HttpServletRequest request,HttpServletResponse response)
		throws ServletException, IOException
	{
	}
}
