/*
 * Modal dialog where the user picks a target (the selection or its complement), enters an operand
 * and presses an operation button. The press is then passed on to one external listener, which
 * reads the target, operand and operation back through the getters. Every button, radio button,
 * check box and text field is built through factory methods that register the dialog itself as
 * action listener and record the component. actionPerformed updates the target, operand or
 * operation state, and forwards only operation commands. Those commands need
 * setTheCalculatorListener to have been called first. In boolean mode a check box stores the
 * operand as 0 or 1 and only the eq button is shown.
 */
package fr.callarex.tools;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.lib.java.util.StringLibTools;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Closing from the window frame does nothing by default; processWindowEvent reports it to the
 * listener as OPERATION_CLOSE instead.
 */
public class Calculator extends JDialog implements ActionListener {

  /**
   * Labels are looked up with the same strings used as action commands, so the bundle needs an
   * entry for every name in targetNames and operationNames, plus "state", "defaultComment" and
   * "numberExpected".
   */
  static private DresourceBundle res = DresourceBundle.getBundle(Calculator.class);

  // --- private fields --- //
  
  static private final String SET_OPERAND = "setOperand";
  
  /**
   * Sole receiver of forwarded operation events; null until setTheCalculatorListener is called,
   * and also checked by processWindowEvent and dispose.
   */
  private ActionListener theCalculatorListener;
  /**
   * Every component that went through addAction, in creation order; dispose walks this list.
   */
  private final ArrayList componentsWithListener = new ArrayList();

  /**
   * Fixed once by realize; it decides between check box and text field and which operation buttons
   * exist.
   */
  private boolean booleanCalculator = false;
  public boolean isBooleanCalculator() {
    return booleanCalculator;
  }

  
  // --- targetId property --- //
  
  private final String[] targetNames = {"toSelection","toComplementSelection"};

  /**
   * Indices into targetNames; the name at each index is also the radio button's action command and
   * resource key.
   */
  public static final int TARGET_toSelection = 0;
  public static final int TARGET_toComplementSelection = 1;
  
  /**
   * Starts at toSelection to match the radio button preselected in getTargetPanel.
   */
  private int targetId = TARGET_toSelection;
  private void setTargetId(int targetId) {
    this.targetId = targetId;
  }
  public int getTargetId() {
    return targetId;
  }
  
  // --- operation property --- //
  
  private final String[] operationNames = {"close","eq","add","substract","multiply","divide"};

  /**
   * Indices into operationNames, used as commands and label keys; OPERATION_CLOSE has no button
   * and is set only by a "close" command or by processWindowEvent.
   */
  public static final int OPERATION_CLOSE = 0;
  public static final int OPERATION_EQ = 1;
  public static final int OPERATION_ADD = 2;
  public static final int OPERATION_SUBSTRACT = 3;
  public static final int OPERATION_MULTIPLY = 4;
  public static final int OPERATION_DIVIDE = 5;
  
  private int operationId = OPERATION_EQ;
  private void setOperationId(int operationId) {
    this.operationId = operationId;
  }
  public int getOperationId() {
    return operationId;
  }
  
  // --- operand property --- //
  
  private double operand = 0;
  public double getOperand() {
    return operand;
  }
  /**
   * Numerical and boolean modes share the one double, so getOperand works in both.
   */
  private void setNumericalOperand(double numericalOperand) {
    operand = numericalOperand;
  }
  private void setBooleanOperand(boolean booleanOperand) {
    // true is stored as 1 and false as 0, the only two values getOperandBooleanValue accepts.
    operand = ((booleanOperand)? 1:0);
  }
  private boolean getOperandBooleanValue() {
    return getOperandBooleanValue(operand);
  }  
  /**
   * Valid only in boolean mode; 0 gives false, 1 gives true, and any other value such as 0.5
   * throws IllegalStateException.
   */
  public boolean getOperandBooleanValue(double numericalOperand) {
    if (!booleanCalculator) throw new IllegalStateException();
    if (numericalOperand == 0) return false;
    if (numericalOperand == 1) return true;
    throw new IllegalStateException("boolean operand value should be 0 or 1 : "+numericalOperand);
  }

  // --- comment comment --- //
  
  // In fact, this is not managed by this class (just for memory)
  private String comment;
  /**
   * The field keeps any newlines, but the title copy has them replaced by spaces, so
   * "Boolean\ncalculator" is titled "Boolean calculator"; null restores the bundle's default
   * title.
   */
  public void setComment(String comment) {
    this.comment = comment;
    if (comment == null) {
      setTitle(res.getString("defaultComment"));
    } else {
      // This reassigns the parameter only, so the stored field is left unchanged.
      comment = comment.replace('\n',' ');
      setTitle(comment);
    }
  }
  public String getComment() {
    return comment;
  }
  
  // --- constructors ---//
  
  public Calculator(Frame owner) {
    super(owner,true);
    // Swing does not close the dialog itself; the listener is told through processWindowEvent and
    // decides whether to dispose.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    realize(false);
  }
    
  public Calculator(Frame owner,boolean booleanCalculator) {
    super(owner,true);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    realize(booleanCalculator);
  }
    
  private void realize(boolean booleanCalculator) {
    // Must be set before getEditor runs, because getOperationPanel branches on it while building
    // the components.
    this.booleanCalculator = booleanCalculator;
    getContentPane().add(getEditor());
    setComment(null);
    if (booleanCalculator) {
      // The boolean layout has two rows instead of four, hence the smaller size.
      setSize(330,95);
    } else {
      setSize(350,160);
    }
    // Runs after setSize because centering reads the current width and height.
    centerInScreen();
  }  
  
  private void centerInScreen() {
    Dimension screenDim =  Toolkit.getDefaultToolkit().getScreenSize();
    // Example: on a 1920x1080 screen a 350x160 dialog lands at (785, 460).
    setLocation((int)(0.5 * (screenDim.getWidth()-getWidth())),
                (int)(0.5 * (screenDim.getHeight()-getHeight())));
  }
  
  
  // --- components ---//
  
  private Component getEditor() {
    M2mJPanel panel = new M2mJPanel();
    panel.setLayout(new BorderLayout());
    panel.add(getTargetPanel(),"Center");
    panel.add(getOperationPanel(),"East");
    return panel;
  }
  
  private Component getTargetPanel() {
    Box box = Box.createVerticalBox();
    ButtonGroup group = new ButtonGroup();
    JRadioButton button = getJRadioButton(targetNames[TARGET_toSelection]);
    box.add(button);
    group.add(button);
    // The ButtonGroup keeps exactly one target selected; this preselection matches the default
    // targetId.
    button.setSelected(true);
    button = getJRadioButton(targetNames[TARGET_toComplementSelection]);
    box.add(button);
    group.add(button);
    M2mJPanel panel = new M2mJPanel();
    panel.add(box);
    return panel;
  }
  
  private Component getOperationPanel() {
    M2mJPanel panel = new M2mJPanel();
    if (booleanCalculator) {
      // Two rows for boolean mode (check box, eq) against four in numerical mode (field,
      // add/substract, multiply/divide, eq).
      panel.setLayout(new GridLayout(2,1));
      final JCheckBox component = getJCheckBox(SET_OPERAND);
      component.setText(res.getString("state"));
      component.addFocusListener(new FocusListener() {
          public void focusGained(FocusEvent e) {
          }
          public void focusLost(FocusEvent e) {
            // Leaving the check box commits its state through the same path as an action event, so
            // a change is recorded even without a click event.
            Calculator.this.actionPerformed(new ActionEvent(component,0,SET_OPERAND));
          }
        });
      panel.add(component);
    } else {
      panel.setLayout(new GridLayout(4,1));
      final JTextField component = getJTextField(SET_OPERAND);
      // Shows the current operand, "0.0" on first build.
      component.setText(Double.toString(operand));
      component.setColumns(8);
      component.addFocusListener(new FocusListener() {
          public void focusGained(FocusEvent e) {
          }
          public void focusLost(FocusEvent e) {
            // Leaving the field commits the typed text without Enter being pressed; Enter fires
            // the same SET_OPERAND command through the field's own action event.
            Calculator.this.actionPerformed(new ActionEvent(component,0,SET_OPERAND));
          }
        });
      panel.add(component);
    }
    {if (booleanCalculator) {
      panel.add(getJButton(operationNames[OPERATION_EQ]));
    } else {  
    {
      M2mJPanel subpanel = new M2mJPanel(new GridLayout(1,2));
      subpanel.add(getJButton(operationNames[OPERATION_ADD]));
      subpanel.add(getJButton(operationNames[OPERATION_SUBSTRACT]));
      panel.add(subpanel);
      subpanel = new M2mJPanel(new GridLayout(1,2));
      subpanel.add(getJButton(operationNames[OPERATION_MULTIPLY]));
      subpanel.add(getJButton(operationNames[OPERATION_DIVIDE]));
      panel.add(subpanel);
      panel.add(getJButton(operationNames[OPERATION_EQ]));
      
    } //end block
      
    }} // end if else
    return panel;
  }
  
  // --- factory & utility methods --- //
  
  private JCheckBox getJCheckBox(String actionName) {
    JCheckBox component = new JCheckBox();
    addAction(component,actionName);
    return component;
  }
  private JTextField getJTextField(String actionName) {
    JTextField component = new JTextField();
    addAction(component,actionName);
    return component;
  }
  private JRadioButton getJRadioButton(String actionName) {
    JRadioButton component = new JRadioButton(res.getString(actionName));
    addAction(component,actionName);
    return component;
  }
  private JButton getJButton(String actionName) {
    JButton component = new JButton(res.getString(actionName));
    addAction(component,actionName);
    return component;
  }
  private void addAction(Component component,String actionName) {
    // JTextField is not an AbstractButton and needs its own cast. Any other component class throws
    // before it is recorded in componentsWithListener.
    if (component instanceof AbstractButton) {
      ((AbstractButton)component).setActionCommand(actionName);
      ((AbstractButton)component).addActionListener(this);
    } else if (component instanceof JTextField) {
      ((JTextField)component).setActionCommand(actionName);
      ((JTextField)component).addActionListener(this);
    } else {
      throw new UnsupportedOperationException("unsupported component class : "+component.getClass().getName());
    }
    componentsWithListener.add(component);
  }
  
  
   // --- implementations --- //
  
  public void actionPerformed(ActionEvent e) {
    // Dispatches on the action command string. Target and operand commands only update state,
    // while operation commands also set fireListener so the event is forwarded; an unknown command
    // throws AppliRuntimeException.
    boolean fireListener = false;
    if (e.getActionCommand().equals(targetNames[TARGET_toSelection])) {
      setTargetId(TARGET_toSelection);
    } else if (e.getActionCommand().equals(targetNames[TARGET_toComplementSelection])) {
      setTargetId(TARGET_toComplementSelection);
    } else if (e.getActionCommand().equals(SET_OPERAND)) {
      if (booleanCalculator) {
        JCheckBox source = (JCheckBox)e.getSource();
        try {
          setBooleanOperand(source.isSelected());
        } catch (NumberFormatException nfe) {
          Trace.logWarn(res.getString("numberExpected"));
        } finally {
          // Whatever happened, the check box is resynchronised with the stored 0 or 1.
          source.setSelected(getOperandBooleanValue());
        }
      } else {
        JTextField source = (JTextField)e.getSource();
        try {
          // For English the text first goes through StringLibTools.dropThousandsCommas; any comma
          // left afterwards becomes a decimal point, so "3,5" parses as 3.5.
          String langage=DresourceBundle.getLocaleStatic().getLanguage();
          String str=source.getText();
          if (langage=="en"){
            str=StringLibTools.dropThousandsCommas(str);
          }
          str=str.replace(',','.');
          // On a parse failure the operand keeps its previous value and only a warning is logged.
          setNumericalOperand(Double.parseDouble(str));
        } catch (NumberFormatException nfe) {
          Trace.logWarn(res.getString("numberExpected"));
        } finally {
          // The field is always rewritten from the stored operand: invalid text is replaced by the
          // last valid value, and "3,5" is shown as "3.5".
          source.setText(Double.toString(operand));
        }
      }  
    } else if (e.getActionCommand().equals(operationNames[OPERATION_ADD])) {
      setOperationId(OPERATION_ADD);
      fireListener = true;
    } else if (e.getActionCommand().equals(operationNames[OPERATION_SUBSTRACT])) {
      setOperationId(OPERATION_SUBSTRACT);
      fireListener = true;
    } else if (e.getActionCommand().equals(operationNames[OPERATION_MULTIPLY])) {
      setOperationId(OPERATION_MULTIPLY);
      fireListener = true;
    } else if (e.getActionCommand().equals(operationNames[OPERATION_DIVIDE])) {
      setOperationId(OPERATION_DIVIDE);
      fireListener = true;
    } else if (e.getActionCommand().equals(operationNames[OPERATION_EQ])) {
      setOperationId(OPERATION_EQ);
      fireListener = true;
    } else if (e.getActionCommand().equals(operationNames[OPERATION_CLOSE])) {
      setOperationId(OPERATION_CLOSE);
      fireListener = true;
    } else {
      throw new AppliRuntimeException("unexpected action : "+e.getActionCommand());
    }
    // Without a registered listener an operation press throws IllegalStateException instead of
    // being silently dropped.
    if (fireListener) {
      if (theCalculatorListener != null) {
        // The original event is forwarded so the listener can read which operation was pressed.
        theCalculatorListener.actionPerformed(e);
      } else {
        throw new IllegalStateException("missing calculator listener !");
      }
    }
   }
  
  
  
  
  // --- test --- //
  
  static private class Demo implements ActionListener {
    
    /**
     * Reused across shows, so the mode chosen on first creation sticks: a later
     * showNumericalCalcutator call on a boolean instance still shows the boolean form.
     */
    Calculator calculator;
    
    public void showNumericalCalcutator() {
      if (calculator == null) {
        calculator = new Calculator(null);
      }
      calculator.setTheCalculatorListener(this);
      calculator.setComment("Numerical calculator");
      // The dialog is modal, so this call blocks until it is hidden or disposed.
      calculator.show();
    }
    
    public void showBooleanCalcutator() {
      if (calculator == null) {
        calculator = new Calculator(null,true);
      }
      calculator.setTheCalculatorListener(this);
      calculator.setComment("Boolean\ncalculator");
      calculator.show();
    }
    
    public void actionPerformed(ActionEvent e) {
      if (calculator == null) {
        return;
      }
      // processWindowEvent passes null on window closing, so this listener has to cope with a
      // missing event.
      if (e == null) {
        System.out.println("\nactionCommand == unknown (ActionEvent null)");
      } else {
        System.out.println("\nactionCommand == " + e.getActionCommand());
      }
      System.out.println("targetId == " + calculator.getTargetId());
      System.out.println("operand == " + calculator.getOperand());
      System.out.println("operationId == " + calculator.getOperationId());
      // Both a window close and a "close" command end here and dispose the dialog; any other
      // operation leaves it open.
      if (calculator.getOperationId() == OPERATION_CLOSE) {      
        calculator.dispose();
        return;
      }
    }
    
  }
  
  /**
   * When the frame is closed, the operation becomes CLOSE and the listener receives null instead
   * of an event. With no listener set, nothing happens and the dialog stays open because of
   * DO_NOTHING_ON_CLOSE.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING && theCalculatorListener != null) {
      operationId = OPERATION_CLOSE;
      theCalculatorListener.actionPerformed(null);
    }
  }
  
  
  public static void main(String[] args) {
    // The calculator is created with a null owner frame.
    Demo demo = new Demo();
    demo.showNumericalCalcutator();
  }

  /**
   * Must be called before any operation button is pressed; it replaces any previous listener.
   */
  public void setTheCalculatorListener(ActionListener theCalculatorListener) {
    this.theCalculatorListener = theCalculatorListener;
  }
  
  public void dispose() {
    // With no external listener set, this returns early and super.dispose is never reached, so the
    // dialog is not disposed.
    if(theCalculatorListener == null) {
      return;
    }
    Component component = null;
    for (int i=0; i<componentsWithListener.size(); ++i) {
      component = (Component)componentsWithListener.get(i);
      if (component instanceof AbstractButton) {
        ((AbstractButton)component).removeActionListener(theCalculatorListener);      
      } else if (component instanceof JTextField) {
        ((JTextField)component).removeActionListener(theCalculatorListener);
      } else {
        throw new UnsupportedOperationException("unsupported component class : "+component.getClass().getName());
      }
    }
    super.dispose();
  }
  
}
