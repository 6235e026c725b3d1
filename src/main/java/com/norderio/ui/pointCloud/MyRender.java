/*
 * Keeps the latest point set as a direct float buffer in native byte order and draws it as points
 * on each frame. refreshVerteices and onDrawFrame are both synchronized on the renderer, so a
 * frame never pairs a buffer with the count from another update.
 */
package com.norderio.ui.pointCloud;

import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the camera's feature points as white dots on a transparent surface. refreshVerteices
 * takes x, y, z triples in GL coordinates (-1 to 1) and may be called from any thread.
 */
public class MyRender implements GLSurfaceView.Renderer {

    private static final float POINT_SIZE = 6f;

    private FloatBuffer mVertices;
    private int mCount;

    public synchronized void refreshVerteices(float[] vertices) {
        // GL reads client vertex arrays from native memory, which is why the buffer is direct and
        // in native byte order, at four bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(vertices).position(0);
        mVertices = buffer;
        // Trailing values that don't form a full triple are dropped: 10 floats give 3 points.
        mCount = vertices.length / 3;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(0f, 0f, 0f, 0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        if (mVertices == null || mCount == 0) {
            return;
        }
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glColor4f(1f, 1f, 1f, 1f);
        gl.glPointSize(POINT_SIZE);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertices);
        gl.glDrawArrays(GL10.GL_POINTS, 0, mCount);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }
}
