package fr.m2m.security;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.accountextend.UserAccount;
import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.PasswordAuthentication;
import java.security.Principal;
import java.util.Arrays;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Connexion d'un utilisateur de l'application, verifiee sur le fichier des comptes (option
 * "passwdFile", sinon les comptes lus par UsersAccountManagerEx).
 * <p>
 * L'editeur (getEditor) demande le compte, le mot de passe et, au choix, la configuration a
 * ouvrir ; login() verifie le compte, commit() en fait l'utilisateur connecte
 * (UsersAccountManagerEx) et ouvre sa session dans l'application (Loggable). Un preparateur peut
 * aussi y creer un compte, et l'utilisateur connecte y ferme sa session (logout).
 */
public class LoginModuleApp implements LoginModule {

	private Subject subject;
	private CallbackHandler callbackHandler;
	private UsersAccountContainer accounts;

	private UserAccount account = null;
	/** mot de passe saisi du compte verifie (le compte n'en garde que l'empreinte) */
	private String password = null;
	private Principal principal = null;

	private String defaultConfigBaseName = null;
	private String defaultConfigDir = null;

	private final Editor editor = new Editor();

	/** Utilisateur connecte, vu de la securite Java. */
	private static class UserPrincipal implements Principal {
		private final String name;

		UserPrincipal(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public boolean equals(Object o) {
			return (o instanceof UserPrincipal) && ((UserPrincipal) o).name.equals(name);
		}

		public int hashCode() {
			return name.hashCode();
		}
	}

	public LoginModuleApp() {
	}

	/** Nom du fichier de configuration cherche dans un dossier de configuration. */
	public void setDefaultConfigBaseName(String name) {
		defaultConfigBaseName = name;
	}

	/** Dossier ou commence le choix de la configuration. */
	public void setDefaultConfigDir(String dir) {
		defaultConfigDir = dir;
	}

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {
		this.subject = subject;
		this.callbackHandler = callbackHandler;
		this.account = null;
		this.principal = null;
		Object f = (options == null) ? null : options.get("passwdFile");
		accounts = UsersAccountManagerEx.getUsersAccountContainer();
		if (f != null) {
			File usersFile = new File(f.toString());
			File loaded = accounts.getFile();
			if (loaded == null || !loaded.getAbsoluteFile().equals(usersFile.getAbsoluteFile())) {
				try {
					accounts = UsersAccountContainer.load(usersFile);
				} catch (AppliException e) {
					e.process();
				}
			}
		}
		refresh();
	}

	/**
	 * @return ce qui donne le compte et le mot de passe saisis dans l'editeur
	 */
	public CallbackHandler getCallbackHandler() {
		return new CallbackHandler() {
			public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
				for (Callback c : callbacks) {
					if (c instanceof NameCallback) {
						((NameCallback) c).setName(editor.getUserName());
					} else if (c instanceof PasswordCallback) {
						((PasswordCallback) c).setPassword(editor.password.getPassword());
					} else {
						throw new UnsupportedCallbackException(c);
					}
				}
			}
		};
	}

	/**
	 * Verifie le compte et le mot de passe donnes par le CallbackHandler.
	 *
	 * @throws FailedLoginException compte ou mot de passe faux
	 */
	public boolean login() throws LoginException {
		if (callbackHandler == null) {
			throw new LoginException("no CallbackHandler");
		}
		NameCallback nc = new NameCallback("user");
		PasswordCallback pc = new PasswordCallback("password", false);
		try {
			callbackHandler.handle(new Callback[] {nc, pc});
		} catch (IOException | UnsupportedCallbackException e) {
			throw new LoginException(e.toString());
		}
		char[] p = pc.getPassword();
		String pass = (p == null) ? "" : new String(p);
		if (p != null) {
			Arrays.fill(p, ' ');
		}
		pc.clearPassword();
		UserAccount a = (accounts == null) ? null : accounts.getUserAccount(nc.getName(), pass);
		if (a == null) {
			account = null;
			throw new FailedLoginException("bad user or password");
		}
		account = a;
		password = pass;
		return true;
	}

	/**
	 * Fait du compte verifie l'utilisateur connecte et ouvre sa session dans l'application.
	 */
	public boolean commit() throws LoginException {
		if (account == null) {
			return false;
		}
		UsersAccountManagerEx.setCurrentUser(account.getUserName());
		UsersAccountManagerEx.setCurrentPassUser(password);
		UsersAccountManagerEx.setCurrentMode(account.getUserMode());
		UsersAccountManagerEx.setCurrentUserId(account.getUserId());
		if (subject != null) {
			principal = new UserPrincipal(account.getUserName());
			subject.getPrincipals().add(principal);
		}
		Loggable l = UsersAccountManagerEx.getLoggable();
		if (l != null) {
			l.login();
		}
		return true;
	}

	public boolean abort() throws LoginException {
		boolean had = (account != null);
		account = null;
		return had;
	}

	/**
	 * Ferme la session de l'utilisateur.
	 */
	public boolean logout() throws LoginException {
		if (subject != null && principal != null) {
			subject.getPrincipals().remove(principal);
		}
		principal = null;
		account = null;
		Loggable l = UsersAccountManagerEx.getLoggable();
		if (l != null) {
			l.logout();
		} else {
			UsersAccountManagerEx.raz();
		}
		return true;
	}

	/**
	 * @return l'editeur de connexion
	 */
	public Component getEditor() {
		return editor;
	}

	/**
	 * Relit la liste des comptes de l'editeur.
	 */
	public void refresh() {
		editor.fillUsers();
		editor.logout.setEnabled(UsersAccountManagerEx.getCurrentUserId() != -1);
	}

	/**
	 * Oublie le mot de passe saisi.
	 */
	public void release() {
		editor.password.setText("");
	}

	/**
	 * Connexion depuis l'editeur : login puis commit ; un echec est dit a l'utilisateur.
	 *
	 * @return vrai si l'utilisateur est connecte
	 */
	protected boolean connect() {
		try {
			login();
			String config = editor.config.getText().trim();
			if (config.length() > 0) {
				account.setConfigFullFilePath(config);
			}
			boolean ok = commit();
			release();
			refresh();
			return ok;
		} catch (FailedLoginException e) {
			release();
			JOptionPane.showMessageDialog(editor, "Bad user or password", "Login", JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (LoginException e) {
			release();
			new AppliException(e).process();
			return false;
		}
	}

	/**
	 * Creation d'un compte, autorisee par le mot de passe d'un preparateur.
	 */
	protected void createAccount() {
		JTextField prepa = new JTextField(12);
		JPasswordField prepaPass = new JPasswordField(12);
		JTextField name = new JTextField(12);
		JPasswordField pass = new JPasswordField(12);
		JComboBox<String> mode = new JComboBox<String>(new String[] {"Operator", "Preparer"});
		JPanel p = new JPanel(new GridBagLayout());
		addRow(p, 0, "Preparer", prepa);
		addRow(p, 1, "Preparer password", prepaPass);
		addRow(p, 2, "New user", name);
		addRow(p, 3, "Password", pass);
		addRow(p, 4, "Mode", mode);
		if (JOptionPane.showConfirmDialog(editor, p, "New account", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		UserAccount a = accounts.getUserAccount(prepa.getText(), new String(prepaPass.getPassword()));
		if (a == null || a.getUserMode() != UsersAccountContainer.MODE_PREPARATEUR) {
			JOptionPane.showMessageDialog(editor, "Bad preparer or password", "New account", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String n = name.getText().trim();
		if (n.length() == 0) {
			return;
		}
		int m = (mode.getSelectedIndex() == 1) ? UsersAccountContainer.MODE_PREPARATEUR : UsersAccountContainer.MODE_OPERATEUR;
		accounts.doSaveAccount(new PasswordAuthentication(n, pass.getPassword()), null, m);
		refresh();
	}

	private static void addRow(JPanel p, int row, String label, JComponent c) {
		GridBagConstraints g = new GridBagConstraints();
		g.gridy = row;
		g.insets = new Insets(4, 4, 4, 4);
		g.anchor = GridBagConstraints.EAST;
		p.add(new JLabel(label), g);
		g.gridx = 1;
		g.anchor = GridBagConstraints.WEST;
		g.fill = GridBagConstraints.HORIZONTAL;
		p.add(c, g);
	}

	/** Editeur de connexion. */
	private class Editor extends JPanel {
		private static final long serialVersionUID = 1L;
		final JComboBox<String> user = new JComboBox<String>();
		final JPasswordField password = new JPasswordField(15);
		final JTextField config = new JTextField(25);
		final JButton logout = new JButton("Logout");

		Editor() {
			super(new FlowLayout(FlowLayout.CENTER));
			user.setEditable(true);
			JPanel form = new JPanel(new GridBagLayout());
			addRow(form, 0, "User", user);
			addRow(form, 1, "Password", password);
			JPanel cfg = new JPanel(new BorderLayout(4, 0));
			cfg.add(config, BorderLayout.CENTER);
			JButton choose = new JButton("...");
			cfg.add(choose, BorderLayout.EAST);
			addRow(form, 2, "Configuration", cfg);
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			JButton create = new JButton("New account...");
			JButton ok = new JButton("Login");
			buttons.add(create);
			buttons.add(logout);
			buttons.add(ok);
			GridBagConstraints g = new GridBagConstraints();
			g.gridy = 3;
			g.gridwidth = 2;
			g.anchor = GridBagConstraints.EAST;
			form.add(buttons, g);
			add(form);

			ActionListener connect = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					connect();
				}
			};
			ok.addActionListener(connect);
			password.addActionListener(connect);
			create.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					createAccount();
				}
			});
			logout.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						logout();
					} catch (LoginException ex) {
						new AppliException(ex).process();
					}
					refresh();
				}
			});
			choose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					chooseConfig();
				}
			});
		}

		String getUserName() {
			Object o = user.getEditor().getItem();
			if (o == null || o.toString().length() == 0) {
				o = user.getSelectedItem();
			}
			return (o == null) ? "" : o.toString();
		}

		void fillUsers() {
			Object current = user.getSelectedItem();
			user.removeAllItems();
			if (accounts != null) {
				for (UserAccount a : accounts.getUsersAccountTab()) {
					user.addItem(a.getUserName());
				}
			}
			if (current != null) {
				user.setSelectedItem(current);
			}
		}

		void chooseConfig() {
			JFileChooser chooser = new JFileChooser(defaultConfigDir);
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (defaultConfigBaseName != null) {
				chooser.setDialogTitle(defaultConfigBaseName);
			}
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				config.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		}
	}
}
