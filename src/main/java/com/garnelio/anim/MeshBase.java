/*
 * Holds the vertex array and sizes that mesh subclasses share. A subclass builds its paths toward
 * a target point and then fills the grid for an index. bitmapWidth and bitmapHeight stay 0 until
 * setBitmapSize is called.
 */
package com.garnelio.anim;

/**
 * Vertex grid for Canvas.drawBitmapMesh: meshWidth x meshHeight cells, so (meshWidth + 1) *
 * (meshHeight + 1) points of x, y in verts. Subclasses build the paths and fill the grid.
 */
public abstract class MeshBase {

	protected int meshWidth;
	protected int meshHeight;
	protected int bitmapWidth;
	protected int bitmapHeight;
	protected float[] verts;

	public MeshBase(int meshWidth, int meshHeight) {
		this.meshWidth = meshWidth;
		this.meshHeight = meshHeight;
		// Two floats per point, x then y. For example, a 2 x 3 mesh has 3 * 4 = 12 points, which
		// is 24 floats.
		verts = new float[(meshWidth + 1) * (meshHeight + 1) * 2];
	}

	public void setBitmapSize(int width, int height) {
		bitmapWidth = width;
		bitmapHeight = height;
	}

	public abstract void buildPaths(float targetX, float targetY);

	public abstract void fillMesh(int index);
}
