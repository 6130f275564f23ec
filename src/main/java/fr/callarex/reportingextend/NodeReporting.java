package fr.callarex.reportingextend;

import fr.m2m.nodemodel.NodeModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

/**
 * Cette classe permet la création d'un arbre de sélection.
 */
public class NodeReporting extends NodeModel {

	/**
	 * Identifiant pour la sérialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * JTree associé à cet arbre de sélection
	 */
	private JTreeReporting treeRoot;

	/**
	 * Composant de sélection associé à ce nœud
	 */
	private final JCheckBox cellRenderer = initialiseNodeEditor();

	/**
	 * Cette classe permet la création d'un nœud de type arbre de sélection avec dans son constructeur, son identifiant.
	 * 
	 * @param id
	 *            Identifiant de ce nœud.
	 */
	public NodeReporting (String id) {
		super(id);
	}

	/**
	 * Cette classe permet la création d'un nœud avec dans son constructeur, son identifiant et la chaîne qui s'affichera dans la case à
	 * cocher associée.
	 * 
	 * @param id
	 *            Identifiant de ce nœud.
	 * @param label
	 *            Chaîne qui s'affichera dans la case à cocher associée à ce nœud.
	 */
	public NodeReporting (String id, String label) {
		super(id, label);
	}

	/**
	 * Cette méthode permet de récupérer "cellRenderer" (=Composant de sélection associé à ce nœud).
	 * 
	 * @return Composant de sélection associé à ce nœud.
	 */
	@Override
	public Component getNodeEditor () {
		return cellRenderer;
	}

	/**
	 * Cette méthode permet de savoir si le nœud est sélectionné ou non.
	 * 
	 * @return Booléen, Vrai si le nœud est sélectionné, Faux sinon.
	 */
	public boolean isSelected () {
		return cellRenderer.isSelected();
	}

	/**
	 * Cette méthode permet de sélectionner ou de désélectionner le nœud ainsi que ses descendants.
	 * 
	 * @param selected
	 *            Booléen, Vrai pour sélectionner le nœud, Faux sinon.
	 */
	public void setSelected (boolean selected) {
		setSelected(selected, true);
	}

	/**
	 * Cette méthode permet d'appliquer l'interaction suivante : lorsque l’on sélectionne (ou désélectionne) une case à cocher d’un nœud
	 * parent, les cases à cocher de ses descendants sont respectivement cochées (ou décochées).
	 * 
	 * @param selected
	 *            Booléen, Vrai si le nœud est sélectionné, Faux sinon.
	 * @param selectChildren
	 *            Booléen, Vrai pour appliquer la sélection aux nœuds descendants.
	 */
	private void setSelected (boolean selected, boolean selectChildren) {
		cellRenderer.setSelected(selected);

		// Walks up to the nearest ancestor, this node included, that has a listener; only that one
		// listener is notified, once for each setSelected call in the cascade.
		NodeReporting listeningNode = this;
		while (listeningNode != null && listeningNode.getNodeSelectionChangeListener() == null) {
			if (listeningNode.getParent() instanceof NodeReporting) {
				listeningNode = (NodeReporting)listeningNode.getParent();
			} else {
				listeningNode = null;
			}
		}
		if (listeningNode != null && listeningNode.getNodeSelectionChangeListener() != null) {
			listeningNode.getNodeSelectionChangeListener().onNodeSelectionChanged();
		}

		// Children are set through the public overload, so each child cascades to its own
		// descendants and then re-checks this node.
		if (selectChildren) {
			NodeModel[] children = getNodes();
			for (NodeModel child : children) {
				if (child instanceof NodeReporting) {
					NodeReporting nodeReporting = (NodeReporting)child;
					nodeReporting.setSelected(selected);
				}
			}
		}
		// After a change, the parent is checked when at least one child is selected; this can
		// propagate upward through checkChildrenSelected.
		if (getParent() != null && getParent() instanceof NodeReporting) {
			((NodeReporting)getParent()).checkChildrenSelected();
		}
	}

	/**
	 * @see NodeReporting#setSelected(boolean) Cette méthode permet d'appliquer l'interaction suivante : si l’un de ses fils est sélectionné,
	 *      la case à cocher du parent est cochée, sinon elle est décochée.
	 */
	private void checkChildrenSelected () {
		boolean childrenSelected = false;
		for (NodeModel child : getNodes()) {
			if (child instanceof NodeReporting) {
				childrenSelected = childrenSelected || ((NodeReporting)child).isSelected();
			}
			if (childrenSelected) {
				break;
			}
		}
		// Passes false for selectChildren so the parent update does not cascade back down and
		// overwrite the children's mixed states.
		if (childrenSelected != isSelected()) {
			setSelected(childrenSelected, false);
		}
	}

	/**
	 * Cette méthode permet d'initialiser la condition du composant du nœud de sélection.
	 * 
	 * @return Composant de sélection.
	 */
	private JCheckBox initialiseNodeEditor () {
		JCheckBox cellRenderer = new JCheckBox();
		cellRenderer.setText(getLabel());
		// Every node starts selected.
		cellRenderer.setSelected(true);
		cellRenderer.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed (final ActionEvent e) {
				// On force l'apparition d'au moins une coche
				JCheckBox box = (JCheckBox)e.getSource();
				NodeModel parentNode = NodeReporting.this;
				NodeModel topLevelNode = NodeReporting.this;
				// The tree editor and its allowDeselectAll flag are read from the root node.
				while (topLevelNode.getParent() != null) {
					topLevelNode = topLevelNode.getParent();
				}
				// When the top-level tree forbids deselecting everything, a deselection is refused
				// if no node outside this node's subtree is still selected. Only siblings of this
				// node and of its ancestors are examined, and the search stops at the first
				// selected one.
				if ((!(topLevelNode.getTreeEditor() instanceof JTreeReporting)
						|| !((JTreeReporting)topLevelNode.getTreeEditor()).allowDeselectAll) && !box.isSelected()) {
					boolean anyNodeSelected = false;
					while (!anyNodeSelected && (parentNode.getParent() != null)) {
						NodeModel lastParentNode = parentNode;
						parentNode = parentNode.getParent();
						for (NodeModel childNode : parentNode.getNodes()) {
							// Skips the branch the search came from, because that branch is being
							// deselected.
							if (childNode != lastParentNode && (childNode instanceof NodeReporting)) {
								anyNodeSelected = anyNodeSelected || ((NodeReporting)childNode).isSelected();
							}
							if (anyNodeSelected) {
								break;
							}
						}
					}
					if (!anyNodeSelected) {
						box.setSelected(true);
					}
				}

				// Applies the possibly reverted state to the whole subtree, then repaints the
				// tree, which is found from the root node.
				NodeReporting.this.setSelected(box.isSelected());
				topLevelNode.getTreeEditor().repaint();
			}
		});
		return cellRenderer;
	}

	/**
	 * JTree associé à cet arbre de sélection.
	 */
	public class JTreeReporting extends JTree {
		/**
		 * Booléen, Vrai lorsqu'on peut déselectionner tous les nœuds, Faux sinon.
		 */
		protected boolean allowDeselectAll = true;

		/**
		 * @param node
		 *            Nœud.
		 */
		public JTreeReporting (TreeNode node) {
			super(node);
		}

		/**
		 * Cette méthode permet de savoir si on donne le droit de déselectionner tous les nœuds.
		 * 
		 * @return Vrai lorsqu'on peut déselectionner tous les nœuds, Faux sinon.
		 */
		public boolean isAllowDeselectAll () {
			return allowDeselectAll;
		}

		/**
		 * Cette méthode permet d'autoriser ou non la désélection de tous les nœuds.
		 * 
		 * @param allowDeselectAll
		 *            Booléen, Vrai lorsqu'on peut déselectionner tous les nœuds, Faux sinon.
		 */
		public void setAllowDeselectAll (boolean allowDeselectAll) {
			this.allowDeselectAll = allowDeselectAll;
		}
	}

	/**
	 * Cette interface permet d'être prévenu que la case à cocher d'un nœud a changé d'état.
	 */
	public interface INodeSelectionChangeListener {
		/**
		 * Appelée lorsque l'état de sélection d'un nœud a changé.
		 */
		public void onNodeSelectionChanged ();
	}

	/**
	 * Cette méthode permet de créer un arbre de sélection.
	 * 
	 * @return Un arbre de sélection.
	 */
	private JTreeReporting initialiseTreeEditor () {
		// create the tree editor
		JTreeReporting tree = new JTreeReporting(getNode());
		// create the renderer and editor with this tree
		NodeModelRenderer renderer = new NodeModelRenderer();
		tree.setCellRenderer(renderer);
		tree.setCellEditor(new NodeModelCellEditor(renderer));
		// Editable, so clicks reach the checkbox editor and fire its action listener.
		tree.setEditable(true);
		tree.setRootVisible(true);
		return tree;
	}

	@Override
	public JTree getTreeEditor () {
		// The tree is created lazily, once per node, on first request.
		if (treeRoot == null) {
			treeRoot = initialiseTreeEditor();
		}
		return treeRoot;
	}

	public NodeReporting add (NodeReporting children) {
		return (NodeReporting)super.add(children);
	}

	private final char nodeOn = '+';
	private final char nodeOff = '-';
	private final char nodeSeparator = ';';
	private final char subNodeStart = '{';
	private final char subNodeEnd = '}';
	private final char escapeCharacter = '\\';
	private final char[] charsToEscape = new char[] { escapeCharacter, nodeOn, nodeOff, nodeSeparator, subNodeStart, subNodeEnd };

	/**
	 * Cette méthode permet de convertir l’état de sélection d’un arbre de sélection en une chaîne de caractères.
	 * @see NodeReporting#decodeSelectionFromString(String)
	 * 
	 * @return Chaîne de caractères.
	 */
	public String encodeSelectionToString () {
		StringBuilder output = new StringBuilder();
		appendEncodedSelection(output);
		return output.toString();
	}

	/**
	 * Cette méthode permet d'ajouter une sélection encodée.
	 * 
	 * @param output
	 *            Chaîne de caractères qui va prendre en compte l'ajout de caractères spéciaux.
	 */
	private void appendEncodedSelection (StringBuilder output) {
		String nodeName = id;
		// Escapes every structural character in the id with a backslash. The backslash comes first
		// in charsToEscape, so backslashes added for later characters are not escaped again.
		// Example: id "a;b" is written "a\;b".
		for (char charToEscape : charsToEscape) {
			nodeName = nodeName.replace(String.valueOf(charToEscape), String.valueOf(escapeCharacter) + String.valueOf(charToEscape));
		}
		output.append(nodeName);
		if (isSelected()) {
			output.append(String.valueOf(nodeOn));
		} else {
			output.append(String.valueOf(nodeOff));
		}
		// Leaf nodes get no braces at all. Each child is followed by ';', including the last, e.g.
		// "r+{a-;b+;}".
		if (getNodes().length > 0) {
			output.append(String.valueOf(subNodeStart));
			for (NodeModel childNode : getNodes()) {
				if (childNode instanceof NodeReporting) {
					((NodeReporting)childNode).appendEncodedSelection(output);
				}
				output.append(String.valueOf(nodeSeparator));
			}
			output.append(String.valueOf(subNodeEnd));
		}
	}

	/**
	 * Cette méthode permet d’appliquer l’état de sélection représenté par une chaîne de caractères à l’objet concerné.
	 * @see NodeReporting#encodeSelectionToString()
	 * 
	 * @param input
	 *            Chaîne de caractères.
	 */
	public void decodeSelectionFromString (String input) {
		if (input != null) {
			HashMap<String, String> escapeCharacterPlaceholders = new HashMap<String, String>();
			int escapePlaceholderGenerator = 0;
			for (char charToEscape : charsToEscape) {
				// Picks placeholder numbers that never occur in the input, so the placeholder text
				// is never confused with real content. Each of the six escapable characters gets a
				// distinct number.
				while (input.contains(String.valueOf(escapePlaceholderGenerator))) {
					escapePlaceholderGenerator++;
				}
				escapeCharacterPlaceholders.put(String.valueOf(charToEscape), String.valueOf(escapePlaceholderGenerator));
				escapePlaceholderGenerator++;
			}
			// Escaped characters become placeholders before parsing so that an escaped '{', '}' or
			// ';' inside an id is not read as structure; decodeSelectionFromEscapedString restores
			// them only after the structure is split.
			for (String escapedString : escapeCharacterPlaceholders.keySet()) {
				input = input.replace(String.valueOf(escapeCharacter) + escapedString, escapeCharacterPlaceholders.get(escapedString));
			}

			decodeSelectionFromEscapedString(input, escapeCharacterPlaceholders);
		}
	}

	/**
	 * Cette méthode permet de décoder la sélection qui a été échappée.
	 * 
	 * @param input
	 *            Chaîne de caractères qu'il est nécessaire d'échapper.
	 * @param escapeCharacterPlaceholders
	 *            HashMap qui associe chacun des caractéres à échapper.
	 * @return Si le nœud, est décoder.
	 */
	private boolean decodeSelectionFromEscapedString (String input, HashMap<String, String> escapeCharacterPlaceholders) {
		boolean output = false;

		// The node's own text ends at the first '{'; escaped braces were already swapped for
		// placeholders, so this brace is structural. Example: "a+{b-;c+;}" gives "a+" here and
		// "{b-;c+;}" as the child block.
		int subNodeIndex = input.indexOf(String.valueOf(subNodeStart));
		if (subNodeIndex < 0) {
			subNodeIndex = input.length();
		}
		String thisNodeData = input.substring(0, subNodeIndex);

		if (thisNodeData.endsWith(String.valueOf(nodeOn)) || thisNodeData.endsWith(String.valueOf(nodeOff))) {
			boolean thisNodeOn = thisNodeData.endsWith(String.valueOf(nodeOn));
			thisNodeData = thisNodeData.substring(0, thisNodeData.length() - 1);
			// Restores the original characters in the id before it is compared with this node's
			// id.
			for (String escapedString : escapeCharacterPlaceholders.keySet()) {
				thisNodeData = thisNodeData.replace(escapeCharacterPlaceholders.get(escapedString), escapedString);
			}
			// A mismatched id leaves this node and its subtree untouched and returns false,
			// letting the caller try the next sibling.
			if (thisNodeData.equals(id)) {
				output = true;

				setSelected(thisNodeOn);

				String subNodeData = input.substring(subNodeIndex);
				if (subNodeData.length() > 0 && subNodeData.startsWith(String.valueOf(subNodeStart))
						&& subNodeData.endsWith(String.valueOf(subNodeEnd))) {
					subNodeData = subNodeData.substring(1, subNodeData.length() - 1);

					ArrayList<String> subNodeEncodedStrings = new ArrayList<String>();
					int depth = 0;
					int separatorIndex = subNodeData.indexOf(String.valueOf(nodeSeparator));
					int subNodeStartIndex = subNodeData.indexOf(String.valueOf(subNodeStart));
					int subNodeEndIndex = subNodeData.indexOf(String.valueOf(subNodeEnd));
					StringBuilder nextEntry = new StringBuilder();
					// Splits the child block on ';' only at depth 0, tracking depth by whichever
					// of '{', '}' or ';' comes first. Example: "b+{x-;};c+;" yields "b+{x-;}" and
					// "c+". The trailing ';' written after every child leaves an empty remainder,
					// which is not added.
					while (separatorIndex >= 0) {
						int nextStartIndex = 0;
						boolean separatorFound = false;
						if (subNodeStartIndex >= 0 && subNodeStartIndex < separatorIndex
								&& (subNodeEndIndex < 0 || subNodeEndIndex > subNodeStartIndex)) {
							depth++;
							nextStartIndex = subNodeStartIndex;
						} else if (subNodeEndIndex >= 0 && subNodeEndIndex < separatorIndex) {
							depth--;
							nextStartIndex = subNodeEndIndex;
						} else {
							separatorFound = (depth == 0);
							nextStartIndex = separatorIndex;
						}
						nextStartIndex++;
						nextEntry.append(subNodeData.substring(0, nextStartIndex));
						subNodeData = subNodeData.substring(nextStartIndex);
						if (separatorFound) {
							// Drops the separator that was copied into the entry along with the
							// text.
							subNodeEncodedStrings.add(nextEntry.toString().substring(0, nextEntry.length() - 1));
							nextEntry = new StringBuilder();
						}
						separatorIndex = subNodeData.indexOf(String.valueOf(nodeSeparator));
						subNodeStartIndex = subNodeData.indexOf(String.valueOf(subNodeStart));
						subNodeEndIndex = subNodeData.indexOf(String.valueOf(subNodeEnd));
					}
					nextEntry.append(subNodeData);
					if (nextEntry.length() > 0) {
						subNodeEncodedStrings.add(nextEntry.toString());
					}

					ArrayList<NodeReporting> outstandingNodes = new ArrayList<NodeReporting>();
					for (NodeModel subNode : getNodes()) {
						if (subNode instanceof NodeReporting) {
							outstandingNodes.add((NodeReporting)subNode);
						}
					}
					// Each encoded child is matched by id against the children not yet matched, so
					// children may appear in any order; unknown ids are ignored and children
					// missing from the string keep the state set by setSelected above, which
					// already cascaded to them.
					for (String subNodeEncodedString : subNodeEncodedStrings) {
						NodeReporting foundNode = null;
						for (NodeReporting subNode : outstandingNodes) {
							if (subNode.<String>decodeSelectionFromEscapedString(subNodeEncodedString, escapeCharacterPlaceholders)) {
								foundNode = subNode;
							}
							if (foundNode != null) {
								break;
							}
						}

						if (foundNode != null) {
							outstandingNodes.remove(foundNode);
						}
					}
				}
			}
		}

		return output;
	}

	/**
	 * Transient, so the listener is not serialized with the node.
	 */
	private transient INodeSelectionChangeListener nodeSelectionChangeListener;

	/**
	 * Cette méthode permet de définir l'écouteur prévenu des changements d'état de sélection du nœud.
	 * 
	 * @param value
	 *            Écouteur des changements d'état de sélection.
	 */
	public void setNodeSelectionChangeListener (INodeSelectionChangeListener value) {
		nodeSelectionChangeListener = value;
	}

	/**
	 * Cette méthode permet de récupérer l'écouteur prévenu des changements d'état de sélection du nœud.
	 * 
	 * @return Écouteur des changements d'état de sélection.
	 */
	public INodeSelectionChangeListener getNodeSelectionChangeListener () {
		return nodeSelectionChangeListener;
	}

}
