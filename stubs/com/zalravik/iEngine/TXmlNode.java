// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.iEngine;

import android.util.Xml;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

/**
 * An XML element. A new node is an {@code <xml>} element; a parsed file becomes the children of
 * the node that parses it. Children are walked with ResetChildren and GetNextChild.
 */
public class TXmlNode {
	String name = "xml";
	final LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();
	final ArrayList<TXmlNode> children = new ArrayList<TXmlNode>();
	int next;

	public TXmlNode() {}

	public TXmlNode(String name) { this.name = name; }

	public String GetName() { return name; }

	public String GetAttribute(String key) { return attributes.get(key); }

	public void SetAttribute(String key, String value) { attributes.put(key, value); }

	public boolean HasChildren() { return !children.isEmpty(); }

	public TXmlNode CreateChild(String childName) {
		TXmlNode c = new TXmlNode(childName);
		children.add(c);
		return c;
	}

	/** The first child of that name, or null. */
	public TXmlNode GetChild(String childName) {
		for (TXmlNode c : children) if (c.name.equals(childName)) return c;
		return null;
	}

	public void ResetChildren() { next = 0; }

	public TXmlNode GetNextChild() { return next < children.size() ? children.get(next++) : null; }

	/** Reads a file of the Activity's private files; false when it is missing or no XML. */
	public boolean ParseGameFile(String fileName) {
		try (InputStream in = AppDelegate.GetInstance().openFileInput(fileName)) { return Parse(in); }
		catch (Exception e) { return false; }
	}

	/** Reads a file of the assets; false when it is missing or no XML. */
	public boolean ParseFile(String fileName) {
		try (InputStream in = AppDelegate.GetInstance().getAssets().open(fileName)) { return Parse(in); }
		catch (Exception e) { return false; }
	}

	boolean Parse(InputStream in) throws Exception {
		XmlPullParser p = Xml.newPullParser();
		p.setInput(new InputStreamReader(in, "UTF-8"));
		ArrayList<TXmlNode> stack = new ArrayList<TXmlNode>();
		stack.add(this);
		for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
			if (e == XmlPullParser.START_TAG) {
				TXmlNode c = stack.get(stack.size() - 1).CreateChild(p.getName());
				for (int i = 0; i < p.getAttributeCount(); i++) c.attributes.put(p.getAttributeName(i), p.getAttributeValue(i));
				stack.add(c);
			} else if (e == XmlPullParser.END_TAG) stack.remove(stack.size() - 1);
		}
		return HasChildren();
	}

	public String AsString() {
		StringBuilder b = new StringBuilder();
		Write(b, "");
		return b.toString();
	}

	void Write(StringBuilder b, String indent) {
		b.append(indent).append('<').append(name);
		for (Map.Entry<String, String> a : attributes.entrySet())
			b.append(' ').append(a.getKey()).append("=\"").append(Escape(a.getValue())).append('"');
		if (children.isEmpty()) { b.append("/>\n"); return; }
		b.append(">\n");
		for (TXmlNode c : children) c.Write(b, indent + "\t");
		b.append(indent).append("</").append(name).append(">\n");
	}

	static String Escape(String s) {
		if (s == null) return "";
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
