/*
 * Reads version entries out of an XML string with the standard DOM parser, one VersionInfo per
 * version element. Each field comes from the text of the first matching child tag, trimmed. Any
 * failure stops the parse, is logged, and leaves whatever was collected so far.
 */
package com.roger.rogersesiment.common;

import com.roger.rogersesiment.activity.login.entity.VersionInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 用 DOM 解析版本描述文件：
 * &lt;versions&gt;&lt;version&gt;&lt;serverVersion/&gt;&lt;updateUrl/&gt;&lt;custId/&gt;&lt;userId/&gt;&lt;/version&gt;&lt;/versions&gt;
 * （custId、userId 为逗号分隔的通报交办名单）
 */
public class ParseDOM {

    private static final String TAG = "ParseDOM";

    /**
     * 每个 version 元素对应一个 VersionInfo；解析失败返回空列表
     */
    public List<VersionInfo> parseByDOM(String xml) {
        List<VersionInfo> list = new ArrayList<>();
        try {
            // The string is trimmed first because text before the XML declaration makes the parser
            // reject the document; a null xml throws inside the try and yields an empty list.
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.trim().getBytes("UTF-8")));
            NodeList versions = document.getElementsByTagName("version");
            for (int i = 0; i < versions.getLength(); i++) {
                Element version = (Element) versions.item(i);
                VersionInfo info = new VersionInfo();
                // A missing or non-numeric serverVersion throws NumberFormatException, which ends
                // the loop: entries before it stay in the list, later ones are lost.
                info.setServerVersion(Integer.parseInt(childText(version, "serverVersion")));
                info.setUpdateUrl(childText(version, "updateUrl"));
                info.setCustId(childText(version, "custId"));
                info.setUserId(childText(version, "userId"));
                list.add(info);
            }
        } catch (Exception e) {
            // Only logged; the caller sees a shorter or empty list.
            LogUtil.e(TAG, "parseByDOM Exception==" + e.toString());
        }
        return list;
    }

    private String childText(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagName(name);
        // getElementsByTagName searches all descendants, so the first match at any depth is used;
        // a missing tag gives "" rather than null.
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }
}
