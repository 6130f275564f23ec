/*
 * Checked exception that carries a message; showError prints only that message to standard error.
 */
package fr.m2m.multi2000.analyseexception;

public class AnalyseException extends Exception {

    private static final long serialVersionUID = 1L;
    public AnalyseException(String s) {

        super(s);
    }
    
    public void showError()
    {
        System.err.println(super.getMessage());
    }
}
