<?xml version="1.0" encoding="UTF-8"?>
<!-- /exportDataDict: the data dictionaries of each group, one table a dictionary -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/DataDictMap">
		<html><body>
			<h1><xsl:value-of select="@name"/></h1>
			<xsl:for-each select="DataDictGroup">
				<h2><xsl:value-of select="@name"/></h2>
				<xsl:for-each select="DataDictionary">
					<table border="1">
						<caption><xsl:value-of select="@name"/> (<xsl:value-of select="@description"/>)</caption>
						<tr><th>name</th><th>type</th><th>default</th><th>description</th>
							<xsl:for-each select="ColumnName"><th><xsl:value-of select="@name"/></th></xsl:for-each></tr>
						<xsl:for-each select="DataField">
							<tr><td><xsl:value-of select="@name"/></td><td><xsl:value-of select="@type"/></td>
								<td><xsl:value-of select="@default"/></td><td><xsl:value-of select="@description"/></td>
								<xsl:for-each select="ColumnValue"><td><xsl:value-of select="@value"/></td></xsl:for-each></tr>
						</xsl:for-each>
					</table>
				</xsl:for-each>
			</xsl:for-each>
		</body></html>
	</xsl:template>
</xsl:stylesheet>
