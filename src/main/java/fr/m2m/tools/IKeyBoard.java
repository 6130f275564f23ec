package fr.m2m.tools;

import java.awt.event.KeyEvent;

/**
 * Implementations return true to consume the key event so no other dispatcher handles it.
 */
public interface IKeyBoard  {

	/**
	 * indique d'utilsier ce keyevent
	 * @param _key
	 * @return false sinon
	 */
	public boolean keyBoardEvent(KeyEvent _key);

}
