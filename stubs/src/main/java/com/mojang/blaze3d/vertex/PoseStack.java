// Stand-in for the game client (not available here): the stack of pose matrices GuiGraphics draws with.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f())));

    public void m_85836_() { stack.push(new Pose(new Matrix4f(m_85850_().pose))); }
    public void m_85849_() { if (stack.size() == 1) throw new IllegalStateException("pose stack underflow"); stack.pop(); }
    public void m_252880_(float x, float y, float z) { m_85850_().pose.translate(x, y, z); }
    public Pose m_85850_() { return stack.peek(); }

    public record Pose(Matrix4f pose) {
        public Matrix4f m_252922_() { return pose; }
    }
}
