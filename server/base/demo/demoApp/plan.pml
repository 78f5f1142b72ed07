<?xml version="1.0" encoding="UTF-8"?>
<module xmlns="http://geronimo.apache.org/xml/ns/deployment-1.2">
	<environment>
		<moduleId>
			<groupId>demo</groupId>
			<artifactId>demoApp</artifactId>
			<version>1.0</version>
			<type>car</type>
		</moduleId>
		<dependencies>
			<dependency>
				<groupId>cn.com.drabevia</groupId>
				<artifactId>demo-lib</artifactId>
				<version>1.0</version>
				<type>jar</type>
			</dependency>
		</dependencies>
	</environment>
	<gbean name="demoAppInfo" class="cn.com.drabevia.eai.core.ApplicationInfo">
		<attribute name="serverId">demo</attribute>
		<attribute name="moduleId">demoApp</attribute>
		<attribute name="name">demoApp</attribute>
	</gbean>
	<gbean name="demoAppServer" class="cn.com.drabevia.eai.core.connector.tcp.TcpServerConnector">
		<attribute name="port">9001</attribute>
	</gbean>
	<gbean name="demoAppDispatcher" class="cn.com.drabevia.eai.core.dispatcher.ServerMessageDispatcher">
		<attribute name="moduleId">demo/demoApp/1.0/car</attribute>
		<attribute name="name">demoApp</attribute>
	</gbean>
</module>
