<?xml version="1.0" encoding="UTF-8"?>
<!-- Makes the values XML of AARs (written for aapt2) acceptable to aapt v1. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <!-- aapt2 short form <id name="x"/> -->
  <xsl:template match="/resources/id">
    <item type="id" name="{@name}"/>
  </xsl:template>
  <!-- an attr listed twice in one declare-styleable: keep the first -->
  <xsl:template match="declare-styleable/attr[@name = preceding-sibling::attr/@name]" priority="2"/>
  <!-- a format on an android: attr reads as a redefinition to aapt v1 -->
  <xsl:template match="declare-styleable/attr[starts-with(@name, 'android:')]" priority="1">
    <attr name="{@name}"/>
  </xsl:template>
  <!-- android:lStar is API 31, unknown to the API 29 framework that aapt v1 links against -->
  <xsl:template match="declare-styleable/attr[@name = 'android:lStar']" priority="3"/>
</xsl:stylesheet>
