/*
 * Rotates a view about its Y axis from one angle to another while moving it along the camera's Z
 * axis, which gives a 3D flip. initialize creates the Camera, so applyTransformation depends on
 * the framework calling initialize first. Each frame interpolates the angle and depth, builds a
 * matrix from the camera, then shifts that matrix so the turn happens around (centerX, centerY).
 */
package com.pelbelia.common.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 翻转Animation
 */

public class FlipAnimation extends Animation {
    private float fromDegrees;
    private float toDegrees;
    private float centerX;
    private float centerY;
    private float depth;
    private boolean reverse;
    private Camera camera;

    /**
     * 创建一个3D Flip Animation
     *
     * @param fromDegrees 开始角度
     * @param toDegrees   结束角度
     * @param centerX     在X轴的中心点
     * @param centerY     在Y轴的中心点
     * @param depth       深度（roZ），单位点dot
     * @param reverse     如果为true，Z轴深度随动画进行逐渐增加，否则逐渐减小
     */
    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    protected void applyTransformation( float interpolatedTime, Transformation t) {
        // 绕y轴旋转的角度
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        float centerX = this.centerX;
        float centerY = this.centerY;
        // This stays null until initialize has run, and the same Camera is reused on every frame.
        Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save and restore stop the translate and rotate calls from adding up across frames on the
        // shared Camera.
        camera.save();
        // With reverse set, depth grows from 0 to depth; otherwise it shrinks from depth to 0. For
        // example, with depth 300 at interpolatedTime 0.25, the first case gives 75 and the second
        // gives 225.
        if (reverse) {
            camera.translate(0, 0, depth * interpolatedTime);
        } else {
            camera.translate(0, 0, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // The camera matrix rotates about the origin, so the view's centre is moved to the origin
        // before it and moved back after it; without this the view would swing about its top-left
        // corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize( int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
}
