/*
 * Computes mesh vertices that pull a bitmap along two guide curves into a target point, in one of
 * four directions. buildPaths lays out two paths, each running along one edge of the bitmap and
 * then curving into the target. fillMesh(index) slides a window one bitmap long along both paths
 * and writes the resulting grid into the inherited verts array. bitmapWidth and bitmapHeight must
 * be positive before either call, and buildPaths must run before fillMesh for the same target.
 */
package com.garnelio.anim;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * When Bitmap inhaling into container, We should invoke method setBitmapSize() to set bitmap's size, it
 * is really important.
 * buildPaths() results two paths, they determine the two inhale form of bitmap.
 * fillMesh() results celled vertex array.
 * 
 */
public class InhaleMesh extends MeshBase{

	public static enum InhaleDir{
		UP, DOWN, LEFT, RIGHT
	}
	
	private Path firstPath = new Path();
	private Path secondPath = new Path();
	private PathMeasure firstMeasure = new PathMeasure();
	private PathMeasure secondMeasure = new PathMeasure();
	/**
	 * Chooses both which pair of edges the paths follow in buildPaths and which fill routine and
	 * row or column order fillMesh uses.
	 */
	private InhaleDir direction = InhaleDir.DOWN;
	
	public InhaleMesh(int originalWidth, int originalHeight) {
		super(originalWidth, originalHeight);
	}
	
	public void setDirection(InhaleDir direction){
		this.direction = direction;
	}
	public InhaleDir getDirection() {
		return direction;
	}
	
	@Override
	public void buildPaths(float targetX, float targetY) {
		// Both public entry points reject a zero or negative bitmap size, because every path and
		// window length is derived from it.
		if(bitmapWidth <= 0 || bitmapHeight <= 0){
			throw new IllegalArgumentException("Bitmap size must be > 0, do you call setBitmapSize(int, int) method?");
		}
		switch(direction){
		case UP:
			buildUpPaths(targetX, targetY);
			break;
		case DOWN:
			buildDownPaths(targetX, targetY);
			break;
		case LEFT:
			buildLeftPaths(targetX, targetY);
			break;
		case RIGHT:
			buildRightPaths(targetX, targetY);
			break;
		}
			
	}

	@Override
	public void fillMesh(int index) {
		if(bitmapWidth <= 0 || bitmapHeight <= 0){
			throw new IllegalArgumentException("Bitmap size must be > 0, do you call setBitmapSize(int, int) method?");
		}
		switch(direction){
		case UP:
		case DOWN:
			fillVerticalMesh(index);
			break;
		case LEFT:
		case RIGHT:
			fillHorizontalMesh(index);
			break;
		}
		
	}
	
	public Path[] getPaths(){
		return new Path[]{firstPath, secondPath};
	}
	
	private void buildDownPaths(float targetX, float targetY){
		firstMeasure.setPath(firstPath, false);
		secondMeasure.setPath(secondPath, false);
		
		float w = (float)bitmapWidth;
		float h = (float)bitmapHeight;
		
		// Resetting clears the previous target's curves, so calling buildPaths again replaces the
		// old paths rather than appending to them.
		firstPath.reset();
		secondPath.reset();
		
		firstPath.moveTo(0, 0);
		secondPath.moveTo(w, 0);
		
		firstPath.lineTo(0, h);
		secondPath.lineTo(w, h);
		
		// Each path runs down one vertical edge and then curves to the target. The control point
		// keeps the edge's x, so each curve leaves its edge heading straight down.
		firstPath.quadTo(0, (targetY + h) / 2, targetX, targetY);
		secondPath.quadTo(w, (h + targetY) / 2, targetX, targetY);
	}
	
	private void buildUpPaths(float targetX, float targetY){
		firstMeasure.setPath(firstPath, false);
		secondMeasure.setPath(secondPath, false);
		
		float w = (float)bitmapWidth;
		float h = (float)bitmapHeight;
		
		firstPath.reset();
		secondPath.reset();
		
		firstPath.moveTo(0, h);
		secondPath.moveTo(w, h);
		
		firstPath.lineTo(0, 0);
		secondPath.lineTo(w, 0);
		
		firstPath.quadTo(0, (targetY - h) / 2, targetX, targetY);
		secondPath.quadTo(w, (targetY - h) / 2, targetX, targetY);
	}
	
	private void buildRightPaths(float targetX, float targetY){
		firstMeasure.setPath(firstPath, false);
		secondMeasure.setPath(secondPath, false);
		
		float w = (float)bitmapWidth;
		float h = (float)bitmapHeight;
		
		firstPath.reset();
		secondPath.reset();
		
		firstPath.moveTo(0, 0);
		secondPath.moveTo(0, h);
		
		firstPath.lineTo(w, 0);
		secondPath.lineTo(w, h);
		
		// For RIGHT the paths trace the top and bottom edges, and each control point keeps its
		// edge's y, so the curves leave the edges horizontally.
		firstPath.quadTo((targetX + w) / 2, 0, targetX, targetY);
		secondPath.quadTo((w + targetX) / 2, h, targetX, targetY);
	}
	
	private void buildLeftPaths(float targetX, float targetY){
		firstMeasure.setPath(firstPath, false);
		secondMeasure.setPath(secondPath, false);
		
		float w = (float)bitmapWidth;
		float h = (float)bitmapHeight;
		
		firstPath.reset();
		secondPath.reset();
		
		firstPath.moveTo(w, 0);
		secondPath.moveTo(w, h);
		
		firstPath.lineTo(0, 0);
		secondPath.lineTo(0, h);
		
		firstPath.quadTo((targetX - w)/2, 0, targetX, targetY);
		secondPath.quadTo((targetX - w)/2, h, targetX, targetY);
	}
	
	private void fillVerticalMesh(int index){
		// The measures are bound again here because the build methods bind them before resetting
		// and refilling the paths, so the lengths must be taken from the finished paths.
		firstMeasure.setPath(firstPath, false);
		secondMeasure.setPath(secondPath, false);
		
		int count = 0;
		float x0[] = new float[2];
		float x1[] = new float[2];
		float firstLength = firstMeasure.getLength();
		float secondLength = secondMeasure.getLength();
		
		// The window start advances by pathLength / meshHeight per index; for a 1000 px path and
		// meshHeight 10, index 3 starts the window 300 px along the path.
		float disPerFirstLen = firstLength / meshHeight;
		float disPerSecondLen = secondLength / meshHeight;
		float offsetFLen = index * disPerFirstLen;
		float offsetSLen = index * disPerSecondLen;
		
		float h = (float)bitmapHeight;
		firstMeasure.getPosTan(offsetFLen, x0, null);
		// Measures the straight-line distance between the window's ends. Along the straight edge
		// this equals h, but once the window reaches the curve the chord is shorter than the arc,
		// so the rows bunch up and the bitmap looks squeezed. PathMeasure clamps distances beyond
		// the path's length to its end, so late indexes collapse onto the target.
		firstMeasure.getPosTan(offsetFLen + h, x1, null);
		float disStartOb1 = (float)Math.sqrt((x0[0] - x1[0]) * (x0[0] - x1[0]) + (x0[1] - x1[1]) * (x0[1] - x1[1]));
		// Row spacing along the path; a 200 px chord and meshHeight 10 give a row every 20 px.
		float perFirst = disStartOb1 / meshHeight;
		
		secondMeasure.getPosTan(offsetSLen, x0, null);
		secondMeasure.getPosTan(h + offsetSLen, x1, null);
		float disStartOb2 = (float)Math.sqrt((x0[0] - x1[0]) * (x0[0] - x1[0]) + (x0[1] - x1[1]) * (x0[1] - x1[1]));
		float perSecond = disStartOb2 / meshHeight;
		
		if(direction == InhaleDir.DOWN){
			// Each row i takes one point on each path and spaces meshWidth + 1 vertices evenly on
			// the segment between them. Because deltaX equals deltaTX, y is leftY plus m /
			// meshWidth of deltaTY. verts fills row-major, top row first.
			for(int i = 0; i <= meshHeight; i++){
					float leftX, leftY, rightX, rightY;
					firstMeasure.getPosTan(offsetFLen + i * perFirst, x0, null);
					secondMeasure.getPosTan(offsetSLen + i * perSecond, x1, null);
					float deltaX = x1[0] - x0[0];
					leftX = x0[0];
					leftY = x0[1];
					rightX = x1[0];
					rightY = x1[1];
					float deltaTX = rightX - leftX;
					float deltaTY = rightY - leftY;
					for(int m = 0; m <= meshWidth; m++, count++){
						float ratioX = m * deltaX / meshWidth;
						verts[count * 2 + 0] = leftX + ratioX;
						verts[count * 2 + 1] = leftY + ratioX * deltaTY / deltaTX;
					}
			}
		}else if(direction == InhaleDir.UP){
			// The UP paths start at the bottom edge, so rows are visited from farthest along the
			// path to nearest. This keeps verts row 0 at the bitmap's top.
			for(int i = meshHeight; i>=0 ; i--){
				float leftX, leftY, rightX, rightY;
				firstMeasure.getPosTan(offsetFLen + i * perFirst, x0, null);
				secondMeasure.getPosTan(offsetSLen + i * perSecond, x1, null);
				float deltaX = x1[0] - x0[0];
				leftX = x0[0];
				leftY = x0[1];
				rightX = x1[0];
				rightY = x1[1];
				float deltaTX = rightX - leftX;
				float deltaTY = rightY - leftY;
				for(int m = 0; m <= meshWidth; m++, count++){
					float ratioX = m * deltaX / meshWidth;
					verts[count * 2 + 0] = leftX + ratioX;
					verts[count * 2 + 1] = leftY + ratioX * deltaTY / deltaTX;
				}
			}
		}
	}
	
	private void fillHorizontalMesh(int index){
		firstMeasure.setPath(firstPath, false);
		secondMeasure.setPath(secondPath, false);
		
		float x0[] = new float[2];
		float x1[] = new float[2];
		float firstLength = firstMeasure.getLength();
		float secondLength = secondMeasure.getLength();
		
		// In the horizontal case the window is bitmapWidth long and is split into meshWidth
		// columns rather than rows.
		float disPerFirstLen = firstLength / meshWidth;
		float disPerSecondLen = secondLength / meshWidth;
		float offsetFLen = index * disPerFirstLen;
		float offsetSLen = index * disPerSecondLen;
		
		float w = (float)bitmapWidth;
		
		firstMeasure.getPosTan(offsetFLen, x0, null);
		firstMeasure.getPosTan(offsetFLen + w, x1, null);
		float disStartOb1 = (float)Math.sqrt((x0[0] - x1[0]) * (x0[0] - x1[0]) + (x0[1] - x1[1]) * (x0[1] - x1[1]));
		float perFirst = disStartOb1 / (float)meshWidth;
		
		secondMeasure.getPosTan(offsetSLen, x0, null);
		secondMeasure.getPosTan(w + offsetSLen, x1, null);
		float disStartOb2 = (float)Math.sqrt((x0[0] - x1[0]) * (x0[0] - x1[0]) + (x0[1] - x1[1]) * (x0[1] - x1[1]));
		float perSecond = disStartOb2 / (float)meshWidth;
		
		if(direction == InhaleDir.RIGHT){
			// Each column i joins a point on the top path to a point on the bottom path. m steps
			// down that segment, and index1 = m * (meshWidth + 1) + i places it row-major, so the
			// layout matches the vertical case.
			for(int i = 0; i <= meshWidth; i++){
				float topX, topY, bottomX, bottomY;
				firstMeasure.getPosTan(offsetFLen + i * perFirst, x0, null);
				secondMeasure.getPosTan(offsetSLen + i * perSecond, x1, null);
				float deltaY = x1[1] - x0[1];
				topX = x0[0];
				topY = x0[1];
				bottomX = x1[0];
				bottomY = x1[1];
				float deltaTX = bottomX - topX;
				float deltaTY = bottomY - topY;
				for(int m = 0; m <= meshHeight; m++){
					float ratioY = m * deltaY / meshHeight;
					int index1= m * (meshWidth+1) + i;
					verts[index1 * 2 + 0] = topX + ratioY * deltaTX / deltaTY;
					verts[index1 * 2 + 1] = topY + ratioY;  
				}
			}
		}else if(direction == InhaleDir.LEFT){
			// For LEFT the paths start at the right edge, so column i is stored at meshWidth - i.
			// The point farthest along the path ends up in column 0, the bitmap's left side.
			for(int i = meshWidth; i>=0; i--){
				float topX, topY, bottomX, bottomY;
				firstMeasure.getPosTan(offsetFLen + i * perFirst, x0, null);
				secondMeasure.getPosTan(offsetSLen + i * perSecond, x1, null);
				float deltaY = x1[1] - x0[1];
				topX = x0[0];
				topY = x0[1];
				bottomX = x1[0];
				bottomY = x1[1];
				float deltaTX = bottomX - topX;
				float deltaTY = bottomY - topY;
				for(int m = 0; m <= meshHeight; m++){
					float ratioY = m * deltaY / meshHeight;
					int index1= m * (meshWidth + 1) + meshWidth - i;
					verts[2 * index1 + 0] = topX + ratioY * deltaTX / deltaTY;
					verts[2 * index1 + 1] = topY + ratioY;
				}
			}
		}
		
	}

}
