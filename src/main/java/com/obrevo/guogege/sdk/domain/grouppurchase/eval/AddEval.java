/*
 * Request body wrapping a list of AddEvalInfo entries, stored by reference exactly as passed to
 * the constructor.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase.eval;

import java.util.List;

public class AddEval {
    List<AddEvalInfo> evals;

    public AddEval(List<AddEvalInfo> evals) {
        this.evals = evals;
    }

    public List<AddEvalInfo> getEvals() {
        return evals;
    }

    public void setEvals(List<AddEvalInfo> evals) {
        this.evals = evals;
    }
}
