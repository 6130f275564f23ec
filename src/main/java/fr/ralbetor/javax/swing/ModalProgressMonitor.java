/*
 * Shows a modal dialog with a message, an optional note, a progress bar and a cancel button while
 * a task runs, once the task looks long or a wait times out. The working thread reports through
 * setProgress, which after millisToDecideToPopup predicts the total time and, if that reaches
 * millisToPopup, sets openD and notifies lock. A thread blocked in waitEnd then builds the dialog
 * and shows it modally until close disposes it. If close runs before any dialog exists it sets
 * closeD, so waitEnd returns without showing anything. isCanceled reads the option the user picked
 * in the pane.
 */
package fr.ralbetor.javax.swing;

import fr.ralbetor.application.objet.ObjProgressMonitor;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class ModalProgressMonitor implements ObjProgressMonitor {
	private final DresourceBundle res = DresourceBundle.getBundle(ModalProgressMonitor.class);

	private ModalProgressMonitor root;
	private JDialog        dialog;
	private ProgressOptionPane pane;
	private JProgressBar   myBar;
	private boolean indeterminate = false;	// Activate the indeterminate mode of the progress bar.
	private boolean buttonCancel = true;
	private JLabel         noteLabel;
	private final Component parentComponent;
	private final String     title;
	private String note;
	private Object[] cancelOption = null;
	private final Object message;
	private long T0;
	private int millisToDecideToPopup = 500;
	private int millisToPopup = 2000;
	private int min;
	private int max;
	private int lastDisp;
	private int reportDelta;
	/**
	 * Guards openD, closeD and the null test on dialog, which pass between the reporting thread,
	 * the closing thread and the thread waiting in waitEnd.
	 */
	private final Object lock = new Object();
	private boolean openD;
	private boolean closeD;
	private boolean unvisible;

	public ModalProgressMonitor(Component parentComponent, String title, Object message, String note, int min, int max) {
		this(parentComponent, title, message, note, min, max, null);
	}

	private ModalProgressMonitor(Component parentComponent, String title, Object message, String note, int min, int max, ModalProgressMonitor group) {
		this.min             = min;
		this.max             = max;
		this.parentComponent = parentComponent;
		cancelOption    = new Object[1];
		cancelOption[0] = res.getString("cancel");

		// Throttles bar updates to about one per hundredth of the range, e.g. min 0 and max 250
		// give 2, so values 2, 4, 6 reach the bar; ranges under 100 give 1.
		reportDelta = (max - min) / 100;
		if (reportDelta < 1)
		{
			reportDelta = 1;
		}

		this.message = message;
		this.note     = note;
		this.title    = title;

		if (group != null)
		{
			// A nested monitor always points at the outermost one and shares its start time and
			// dialog, so timing counts from when that first monitor was built.
			this.root = (group.root != null) ? group.root : group;
			this.T0   = root.T0;
			this.dialog = root.dialog;
		}
		else
		{
			this.T0 = System.currentTimeMillis();
		}
	}

	private class ProgressOptionPane extends JOptionPane {
		private JDialog dialog = null;

		ProgressOptionPane(Object messageList) {
			super(messageList,
					JOptionPane.INFORMATION_MESSAGE,
					JOptionPane.DEFAULT_OPTION,
					null,
					cancelOption,
					null);
		}

		/**
		 * Message text is wrapped at 60 characters per line.
		 */
		public int getMaxCharactersPerLineCount() {return 60;}

		public JDialog createDialog(Component parentComponent,
				String title) {
			Frame frame = JOptionPane.getFrameForComponent(parentComponent);
			// In unvisible mode the dialog paints nothing, holds no pane and has no decorations,
			// yet it is still modal and blocks input to its owner frame.
			if(unvisible)
				dialog = new JDialogLocal(frame, title, true);
			else
				dialog = new JDialog(frame, title, true);
			Container contentPane = dialog.getContentPane();
			contentPane.setLayout(new BorderLayout());
			if(!unvisible) {
				contentPane.add(this, BorderLayout.CENTER);
				dialog.pack();
			} else {
				dialog.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
				dialog.setUndecorated(true);
			}
			dialog.setLocationRelativeTo(parentComponent);
			dialog.addWindowListener(new WindowAdapter() {
				boolean gotFocus = false;

				public void windowClosing(WindowEvent we) {
					// Closing the window counts as no choice, so isCanceled stays false.
					setValue(null);
				}

				public void windowActivated(WindowEvent we) {
					// Once window gets focus, set initial focus
					if (!gotFocus) {
						selectInitialValue();
						gotFocus = true;
					}
				}
			});

			// close the dialog as soon as a value is chosen
			addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent event) {
					// Picking cancel sets the pane value, which hides and disposes the dialog and
					// so releases the modal setVisible call in waitEnd.
					if (event.getSource() == ProgressOptionPane.this &&
							(event.getPropertyName().equals("value") ||
									event.getPropertyName().equals("inputValue")) &&
									dialog.isVisible()) {
						dialog.setVisible(false);
						dialog.dispose();
					}
				}
			});

			if(parentComponent != null)
				dialog.setCursor(parentComponent.getCursor());
			return dialog;
		}
	}

	public void setProgress(final int nv) {
		// Reaching max closes at once, whatever reportDelta is.
		if(nv >= max)
			close();
		else if(nv >= lastDisp+reportDelta) {
			lastDisp = nv;
			if(myBar != null) {
				if(SwingUtilities.isEventDispatchThread())
					myBar.setValue(nv);
				else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							myBar.setValue(nv);
						}
					});
				}
			} else {
				long T = System.currentTimeMillis();
				long dT = (int)(T-T0);
				if(dT >= millisToDecideToPopup) {
					int predictedCompletionTime;
					if(nv > min) {
						// Linear extrapolation of the whole run: after dT 600 with min 0, max 100
						// and nv 20 it gives 600*100/20 = 3000, which reaches the default
						// millisToPopup of 2000 and asks for the dialog.
						predictedCompletionTime = (int)(dT*(max-min)/(nv-min));
					} else
						predictedCompletionTime = millisToPopup;

					// With no progress beyond min the prediction is set to millisToPopup, so the
					// dialog is always requested.
					if(predictedCompletionTime >= millisToPopup) {
						synchronized(lock) {
							// A signal is needed only while no dialog has been built.
							if(dialog == null) {
								openD = true;
								lock.notify();
							}
						}
					}
				}
			}
		}
	}

	public void waitEnd() {
		synchronized(lock) {
			// The task already ended, so no dialog is built.
			if(closeD) return;
			// is it necessary to wait for createDialog
			if(!openD) {
				try {
					// The wait is bounded: after millisToPopup the dialog is built even if
					// setProgress never asked for it.
					lock.wait(millisToPopup);
				} catch(InterruptedException ie) {
					// assume abort requested
					return;
				}
				if(closeD)                // closing occured, assume execution finished
					return;
			}
			// create dialog
			createDialog();
		}
		// afficher la boite et bloquer le thread courant en attendant la
		// fermeture de la boite ; hors du thread d'evenements, elle est montree sur ce thread, comme
		// doClose : une tache finie avant que la boite soit montree ne la laisse plus ouverte
		if(SwingUtilities.isEventDispatchThread())
			dialog.setVisible(true);
		else {
			try {
				// invokeAndWait blocks this thread until the modal dialog is hidden; the null
				// check covers a doClose that ran first.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						if(dialog != null)
							dialog.setVisible(true);
					}
				});
			} catch(InterruptedException | InvocationTargetException e) {
				// assume abort requested
			}
		}
	}

	public void setIndeterminate(boolean b) {
		indeterminate = b;
	}

	public boolean getIndeterminate() {
		return indeterminate;
	}

	public void setButtonCancel(boolean b) {
		buttonCancel = b;
	}

	public boolean getButtonCancel() {
		return buttonCancel;
	}

	private void createDialog() {
		// With an empty range no bar is made, so setProgress only ever takes the timing branch.
		if(min != max) {
			myBar = new JProgressBar();
			myBar.setMinimum(min);
			myBar.setMaximum(max);
			myBar.setValue(min);
			if(indeterminate)
				myBar.setIndeterminate(true);
		}

		if(note != null)
			noteLabel = new JLabel(note);

		// With no options the length check in isCanceled fails, so it always returns false.
		if(!buttonCancel)
			cancelOption = new Object[]{};
		pane = new ProgressOptionPane(new Object[]{message, noteLabel, myBar});

		// The dialog is modal
		dialog = pane.createDialog(parentComponent, title);
	}

	public void close() {
		if(SwingUtilities.isEventDispatchThread()) {
			synchronized(lock) {
				if(dialog == null) {
					closeD = true;
					lock.notify();
				}
			}
			// On the event thread the dialog can be closed directly, even when it was just
			// flagged.
			doClose();
		} else {
			synchronized(lock) {
				if(dialog == null) {
					closeD = true;
					lock.notify();
				} else
					SwingUtilities.invokeLater(new Runnable () {
						public void run() {
							doClose();
						}
					});
			}
		}
	}

	private void doClose() {
		if(dialog != null) {
			dialog.setVisible(false);
			dialog.dispose();
		}
		// Clearing these makes isCanceled return false and puts setProgress back on its timing
		// branch.
		dialog = null;
		pane = null;
		myBar  = null;
	}

	public int getMinimum() {
		return min;
	}

	public void setMinimum(int m) {
		min = m;
	}

	public int getMaximum() {
		return max;
	}

	public void setMaximum(int m) {
		max = m;
	}

	public boolean isCanceled() {
		if(pane == null)
			return false;
		Object v  = pane.getValue();
		// Only a value equal to the single cancel option counts as a cancel.
		return ((v != null) &&
				(cancelOption.length == 1) &&
				(v.equals(cancelOption[0])));
	}

	public void setMillisToDecideToPopup(int millisToDecideToPopup) {this.millisToDecideToPopup = millisToDecideToPopup;}
	public int getMillisToDecideToPopup(){return millisToDecideToPopup;}
	public void setMillisToPopup(int millisToPopup) {this.millisToPopup = millisToPopup;}
	public int getMillisToPopup() {return millisToPopup;}

	public void setNote(String note) {
		this.note = note;
		// Before the dialog exists the note is only stored and used when the label is built.
		if(noteLabel != null)
			if(SwingUtilities.isEventDispatchThread())
				noteLabel.setText(note);
			else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						noteLabel.setText(note);
					}
				});
			}
	}

	public String getNote() {
		return note;
	}

	// dialog that paints nothing, used when the monitor is set unvisible
	public class JDialogLocal extends JDialog {
		public JDialogLocal(Frame frame, String title,
				boolean modal) {
			super(frame, title, modal);
		}
		public void paint(Graphics g) {
		}
	}

	public void setUnvisible(boolean b) {
		unvisible = b;
	}

	public void setCursor(Cursor cursor) {
		if(dialog != null)
			dialog.setCursor(cursor);
	}
}
