// Stand-in for Minecraft's MatrixStack (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of JOML position matrices. */
public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new Matrix4f()); }

    /** Host: the top matrix, and how deep the stack is. */
    public Matrix4f peek() { return stack.peek(); }
    public int depth() { return stack.size(); }

    public void method_22903() { stack.push(new Matrix4f(stack.peek())); }
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    public void method_46416(float x, float y, float z) { stack.peek().translate(x, y, z); }
    public void method_22907(Quaternionf rotation) { stack.peek().rotate(rotation); }
    public void method_22909() { stack.pop(); }
    public void method_22905(float x, float y, float z) { stack.peek().scale(x, y, z); }
}
