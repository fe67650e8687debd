// Stand-in for the host application.
package com.sytalin.engine.api;

import com.sytalin.engine.internal.matrix.Matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * The matrices of a model, in order, and the listeners told of their renames and removals.
 */
public class QModel
{
    public interface Listener
    {
        void matrixNameChanged(QModel sender, QMatrix matrix, String oldName, String newName);

        void matrixDidRemove(QModel sender, QMatrix matrix);
    }

    public static class ListenerAdapter implements Listener
    {
        public void matrixNameChanged(QModel sender, QMatrix matrix, String oldName, String newName) {}

        public void matrixDidRemove(QModel sender, QMatrix matrix) {}
    }

    private final List<QMatrix> matrices = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    public List<QMatrix> getMatrices() { return List.copyOf(matrices); }

    public Matrix addMatrix(String name)
    {
        Matrix matrix = new Matrix(name);
        matrices.add(matrix);
        return matrix;
    }

    public void removeMatrix(QMatrix matrix)
    {
        matrices.remove(matrix);
        listeners.forEach(l -> l.matrixDidRemove(this, matrix));
    }

    public void renameMatrix(QMatrix matrix, String name)
    {
        String oldName = matrix.getName();
        ((Matrix)matrix).setName(name);
        listeners.forEach(l -> l.matrixNameChanged(this, matrix, oldName, name));
    }

    public void addListener(Listener listener) { listeners.add(listener); }

    public void removeListener(Listener listener) { listeners.remove(listener); }
}
