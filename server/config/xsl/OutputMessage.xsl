<?xml version="1.0" encoding="UTF-8"?>
<!-- /exportMessage: the messages of an application, one table a message -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/MessageMap">
		<html><body>
			<h1><xsl:value-of select="@Name"/></h1>
			<xsl:for-each select="Trade">
				<h2><xsl:value-of select="@Name"/></h2>
				<xsl:for-each select="Message">
					<table border="1">
						<caption><xsl:value-of select="@Name"/></caption>
						<tr><th>FieldName</th><th>FieldType</th><th>FieldDescription</th>
							<xsl:for-each select="ColumnName"><th><xsl:value-of select="@Name"/></th></xsl:for-each></tr>
						<xsl:for-each select=".//Field">
							<tr><td><xsl:value-of select="@FieldName"/></td><td><xsl:value-of select="@FieldType"/></td>
								<td><xsl:value-of select="@FieldDescription"/></td>
								<xsl:for-each select="ColumnValue"><td><xsl:value-of select="@Value"/></td></xsl:for-each></tr>
						</xsl:for-each>
					</table>
				</xsl:for-each>
			</xsl:for-each>
		</body></html>
	</xsl:template>
</xsl:stylesheet>
