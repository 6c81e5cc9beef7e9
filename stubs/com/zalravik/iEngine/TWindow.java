// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.iEngine;

import com.zalravik.SpinEngine.CSEWindowSpider;
import java.util.ArrayList;

/**
 * A window of the window tree. Bounds are in design pixels relative to the parent; children draw
 * and take touches over their parent, later children over earlier ones.
 */
public class TWindow {
	public String name = "";
	protected TWindow parent;
	protected final ArrayList<TWindow> children = new ArrayList<TWindow>();
	public float x, y, width, height;
	protected boolean enabled = true;
	protected boolean modal = false;
	protected boolean opaque = false;
	protected boolean destroyed = false;

	public void SetName(String name) { this.name = name; }

	public String GetName() { return name; }

	public void SetBounds(float x, float y, float width, float height) { this.x = x; this.y = y; this.width = width; this.height = height; }

	public void SetBoundsRect(float x1, float y1, float x2, float y2) { SetBounds(x1, y1, x2 - x1, y2 - y1); }

	public TWindow GetParent() { return parent; }

	public void AdoptChild(TWindow child) {
		if (child == null || child == this) return;
		if (child.parent != null) child.parent.children.remove(child);
		child.parent = this;
		child.destroyed = false;
		children.add(child);
	}

	public void RemoveChild(TWindow child) {
		if (child != null && children.remove(child)) child.parent = null;
	}

	/** Takes the window out of the tree; what it holds goes with it. */
	public void Destroy() {
		if (parent != null) parent.RemoveChild(this);
		destroyed = true;
	}

	public boolean IsDestroyed() { return destroyed; }

	public ArrayList<TWindow> GetChildren() { return children; }

	/** True when w stands under this window at any depth. */
	public boolean IsChild(TWindow w) {
		for (TWindow c : children) if (c == w || c.IsChild(w)) return true;
		return false;
	}

	public void BringToFront() {
		if (parent != null) { parent.children.remove(this); parent.children.add(this); }
	}

	/** Places this window just above the given one, under its parent. */
	public void SetWindowDepth(TWindow below) {
		if (below == null || below.parent == null) return;
		TWindow p = below.parent;
		if (parent != null) parent.children.remove(this);
		parent = p;
		p.children.add(p.children.indexOf(below) + 1, this);
	}

	/** Hands each child (each descendant when recursive) to the spider's event. */
	public void ForEachChild(CSEWindowSpider spider, boolean recursive) {
		for (TWindow c : new ArrayList<TWindow>(children)) {
			spider.OnProcess.Process(c, spider.Caller);
			if (recursive) c.ForEachChild(spider, true);
		}
	}

	public void Enable() { enabled = true; }

	public void Disable() { enabled = false; }

	public boolean IsEnabled() { return enabled; }

	public void SetModal(boolean modal) { this.modal = modal; }

	public boolean IsModal() { return modal; }

	public void SetOpaque(boolean opaque) { this.opaque = opaque; }

	public boolean IsOpaque() { return opaque; }

	public boolean Equals(TWindow w) { return this == w; }

	/** The window's left and top on the screen. */
	public TVec2 ClientToScreen(TVec2 p) {
		TVec2 r = new TVec2(p.x + x, p.y + y);
		for (TWindow w = parent; w != null; w = w.parent) { r.x += w.x; r.y += w.y; }
		return r;
	}

	/** Turns a point in this window's coordinates into screen coordinates, in place. */
	public void ClientToScreen(TPoint p) {
		TVec2 r = ClientToScreen(new TVec2(p.x, p.y));
		p.x = (int)r.x;
		p.y = (int)r.y;
	}

	/** Advances the window and its children by one frame of the game clock. */
	public void Update(long now) {
		OnUpdate(now);
		for (TWindow c : new ArrayList<TWindow>(children)) if (c.parent == this) c.Update(now);
	}

	/** What a window does every frame; nothing here. */
	protected void OnUpdate(long now) {}

	/** The topmost enabled window under the point, given in this window's parent's coordinates. */
	public TWindow HitTest(float px, float py) {
		if (!enabled) return null;
		float lx = px - x, ly = py - y;
		for (int i = children.size() - 1; i >= 0; i--) {
			TWindow hit = children.get(i).HitTest(lx, ly);
			if (hit != null) return hit;
		}
		return (lx >= 0 && ly >= 0 && lx < width && ly < height && TakesTouches()) ? this : null;
	}

	/** Whether the window answers touches; a plain window lets them through. */
	protected boolean TakesTouches() { return modal; }

	/** A touch in the window's own coordinates; down, move or up. */
	public void OnTouch(int action, float lx, float ly) {}

	/**
	 * Draws the window and then its children over it, offset by its position; children under the
	 * topmost opaque one are hidden by it and not drawn.
	 */
	public void Draw() {
		TRenderer r = TRenderer.GetInstance();
		if (!enabled || r == null || !r.IsDrawing()) return;
		r.Save(x, y);
		OnDraw(r);
		ArrayList<TWindow> list = new ArrayList<TWindow>(children);
		int first = list.size() - 1;
		while (first > 0 && !(list.get(first).enabled && list.get(first).IsOpaque())) first--;
		for (int i = Math.max(0, first); i < list.size(); i++) list.get(i).Draw();
		r.Restore();
	}

	/** What the window shows in words (its text, value or state), for the start command's listing. */
	public String Describe() { return ""; }

	/** What the window itself draws, in its own coordinates; nothing here. */
	protected void OnDraw(TRenderer r) {}
}
