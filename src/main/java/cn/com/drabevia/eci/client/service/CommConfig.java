/*
 * Holds the host address, port and timeout for client communication and joins the first two into
 * an HTTP base URL.
 */
package cn.com.drabevia.eci.client.service;

public class CommConfig
{
	private String hostIp;
	private int hostPort;
	private int timeout;
	
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}
	public int getTimeout()
	{
		return timeout;
	}
	public void setIp(String ip)
	{
		this.hostIp = ip;
	}
	public void setPort(int port)
	{
		this.hostPort = port;
	}
	public String getIp()
	{
		return hostIp;
	}
	public int getPort()
	{
		return hostPort;
	}
	public String getUrl()
	{
		return "http://"+hostIp+":"+hostPort;
	}
}
