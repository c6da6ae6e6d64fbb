/*
 * A constraint widget that owns a list of child widgets and passes tree-wide operations down to
 * them. updateNested walks nested containers depth first, and resetSolverVariables resets this
 * widget's own solver variables and then those of each direct child.
 */
package app.constraint;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ContainerWidget extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    /**
     * Recurses only into children that are themselves ContainerWidget; a null or empty list
     * returns at once.
     */
    public void updateNested() {
        int childrenCount;
        if (this.children != null && (childrenCount = this.children.size()) > 0) {
            for (int i = 0; i < childrenCount; i++) {
                ConstraintWidget child = this.children.get(i);
                if (child instanceof ContainerWidget) {
                    ((ContainerWidget) child).updateNested();
                }
            }
        }
    }

    @Override // androidx.constraintlayout.solver.widgets.ConstraintWidget
    public void reset() {
        // Children are dropped from the list, not reset, before the inherited state is reset.
        this.children.clear();
        super.reset();
    }

    @Override // androidx.constraintlayout.solver.widgets.ConstraintWidget
    public final void resetSolverVariables(androidx.constraintlayout.solver.Cache solverState) {
        super.resetSolverVariables(solverState);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).resetSolverVariables(solverState);
        }
    }
}
