/*
 * Dialog that browses functionality declarations as a tree beside a detail pane. The first
 * setVisible or show call loads the declarations from ManagerFunctionality and builds the nodes
 * under a single root. Clicking a node asks FunctionnalityContentPanelFactory for a fresh detail
 * panel and puts it on the right of the split pane. Until then, the right side shows a welcome
 * text that includes the repository URL and revision when both are given. Escape typed in the tree
 * or the split pane closes the dialog.
 */
package fr.m2m.lib.functionality;

import fr.m2m.lib.java.swing.DnDJTree;
import fr.m2m.lib.tools.m2mdialog.M2mDialog;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.m2mdialog.M2mDialogActionMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class PanelFunctionality extends M2mDialog
{

    static class FNode extends DefaultMutableTreeNode
    {

        public FNode(Object userObject)
        {
            super( userObject );
        }
    }

    /**
     * Runs during field initialization, before the constructor body, and sets application through
     * getNodeApplication. application has no initializer of its own, so it keeps that root node.
     */
    final DnDJTree treeLeft = new DnDJTree(getNodeApplication());

    IFunctionalityDeclaration[] listFunction;

    Box boxInfo;

    FNode application;

    /**
     * Records every node added under the root, in insertion order. It is used to reject duplicates
     * and to find parents for sub-functionalities.
     */
    List<FNode> listNode = new ArrayList<FNode>();

    String urlRepositorySVN = "";
    String revision = "";
    public PanelFunctionality(final String urlRepositorySVN,
								final String revision)
    {

        super( true );
        setEnableToClose( true );
        setResizable( true );
        setPreferredSize( new Dimension( 1024, 600 ) );
        this.urlRepositorySVN = urlRepositorySVN;
		this.revision = revision;

    }

    KeyListener keyListener = new KeyAdapter()
    {
        @Override
        public void keyTyped(KeyEvent e)
        {
            // Key character 27 is the ASCII Escape character.
            final int escape = e.getKeyChar();
            if ( escape == 27 )
            {
                close();
            }
        }
    };

    JPanel panelRef = new JPanel();

    /**
     * Loads the declarations and builds the nodes once. Later calls do nothing because
     * listFunction is then set.
     */
    void checkListFunction()
    {
        if ( listFunction == null )
        {
            listFunction = ManagerFunctionality.getInstance().getListFunctionality();

            computeNode();
        }
    }

    @Override
    public void setVisible( boolean b )
    {

        // Loads before the superclass makes the dialog visible, so the tree already holds its
        // nodes when shown.
        checkListFunction();

        super.setVisible( b );
    }

    @Override
    public void show()
    {

        checkListFunction();

        super.show();
    }

    JPanel getContentPane()
    {
        return panelRef;
    }

    /**
     * Creates the root lazily, so it exists even when first requested during field initialization.
     */
    FNode getNodeApplication()
    {
        if ( application == null )
        {
            application = new FNode( "Logiciel M2M" );
        }
        return application;
    }

    Box getBoxInfo()
    {
        if ( boxInfo == null )
        {
            boxInfo = Box.createVerticalBox();
        }
        return boxInfo;
    }

    void clearListNode()
    {
        listNode.clear();
    }

    /**
     * Matches by identity, so the same declaration instance given twice throws a RuntimeException.
     * Distinct instances of the same class are both added.
     */
    void addNodeToList( FNode parent, IFunctionalityDeclaration funct )
    {
        for ( FNode n : listNode )
        {
            if ( n.getUserObject() == funct )
            {
                throw new RuntimeException();
            }
        }

        FNode child = new FNode( funct );
        parent.add( child );
        listNode.add( child );

    }

    /**
     * Unlike addNodeToList, a duplicate is silently ignored. A declaration whose master class has
     * no node yet is silently dropped.
     */
    void addNodeToSubList( IFunctionalityDeclaration funct )
    {

        for ( FNode n : listNode )
        {
            if ( n.getUserObject() == funct )
            {
                return;
            }
        }
        for ( FNode n : listNode )
        {
            // Attaches to the first node whose user object's class is exactly the master class, so
            // a subclass of the master does not match.
            if ( n.getUserObject().getClass() == funct.getFonctionnalityMaster() )
            {
                FNode child = new FNode( funct );
                n.add( child );
                listNode.add( child );
                return;
            }
        }

    }

    int getListNodeLength()
    {
        return listNode.size();
    }

    /**
     * Two passes put every top-level entry in place before any child looks up its parent. Children
     * attached in the second pass are added to listNode, so a child can serve as a parent for
     * declarations later in the array, but not for earlier ones.
     */
    void computeNode()
    {

        FNode r = getNodeApplication();
        // add parent node
        for ( IFunctionalityDeclaration funct : listFunction )
        {
            if ( funct.getFonctionnalityMaster() == null )
                addNodeToList( r, funct );

        }
        // add sub node
        for ( IFunctionalityDeclaration funct : listFunction )
        {
            if ( funct.getFonctionnalityMaster() != null )
            {
                addNodeToSubList( funct );
            }
        }

    }

    Component getMessageEdition( final Box boxInfo )
    {

        M2mDialogAction.ActionListenerAdvanced[] act = { new M2mDialogAction.SubTitleLabelActionListener(
                " test 1 " )
        {
            @Override
            public javax.swing.JComponent createJComponent()
            {
                JComponent comp = super.createJComponent();
                // Doubles the label's font size, for example from 12 to 24 points.
                comp.setFont( comp.getFont().deriveFont( ( comp.getFont().getSize2D() * 2 ) ) );
                comp.setForeground( java.awt.Color.blue );
                return comp;
            };
        } };
        M2mDialogActionMessage.getMessage( boxInfo, new M2mDialogActionMessage.MessageDialogConsign(), act, null, true );

        return boxInfo;
    }

    @Override
    protected Component getMessage()
    {

        // The horizontal split pane is the top part of the vertical one. That vertical pane goes
        // into panelRef, while the horizontal pane is what this method returns.
        JSplitPane vSplitPane = new JSplitPane();
        final JSplitPane splitPane = new JSplitPane();

        vSplitPane.setLeftComponent( splitPane );
        vSplitPane.setOrientation( JSplitPane.VERTICAL_SPLIT );

        splitPane.setDividerSize( 2 );
        getContentPane().add( vSplitPane, BorderLayout.CENTER );

        JScrollPane scrollPaneLeft = new JScrollPane();

        splitPane.setLeftComponent( scrollPaneLeft );

        scrollPaneLeft.setViewportView( treeLeft );
        treeLeft.addKeyListener( keyListener );

        treeLeft.addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent arg0)
            {

                try
                {

                    // A missing selection or a click on the root, whose user object is a String,
                    // throws here and lands in the catch below.
                    Object o = treeLeft.getSelectionPath().getLastPathComponent();
                    if ( o instanceof FNode )
                    {
                        FNode node = (FNode) o;
                        IFunctionalityDeclaration functionalityDeclaration = (IFunctionalityDeclaration) node.getUserObject();
                        splitPane.setRightComponent( FunctionnalityContentPanelFactory.buildContentPanel( functionalityDeclaration ) );
                    }
                    // Resets the divider after each click, because the new right component can
                    // otherwise move it.
                    splitPane.setDividerLocation( 200 );
                }
                catch ( Exception e )
                {
                    // ignored: no selection or not a functionality node
                }

            }
        } );

        // Both strings must be non-empty to show the repository details. Otherwise a plain heading
        // is shown.
        if ( !urlRepositorySVN.equals( "" ) && !revision.equals( "" ) )
        {
            JTextPane content = new JTextPane();

            Font font = content.getFont();

            String text = "";
            // Uses the text pane's default font family so the HTML matches the rest of the
            // interface.
            text += "<html><font face=\"" + font
                    .getFamily() + "\"><br/><br/><br/><br/><br/><br/><br/><br/><center><h1><b>&nbsp;&nbsp;&nbsp;&nbsp;Choose a functionality</b></h1></center><br/><h4><b>Repository SVN</b>: <br/>" + urlRepositorySVN + "</h4><br/><h4><b>Revision</b>: " + revision + "</h4></font>";

            content.setContentType( "text/html" );
            content.setMargin( new Insets( 10, 10, 10, 10 ) );
            content.setText( text );
            content.setEditable( false );
            content.setBackground( null );
            content.setBorder( null );

            splitPane.setRightComponent( content );
        }
        else
        {
            splitPane.setRightComponent( new JLabel(
                    "<html><h1><b>&nbsp;&nbsp;&nbsp;&nbsp;Choose a functionality</b></h1></html>" ) );
        }

        splitPane.addKeyListener( keyListener );

        splitPane.setDividerLocation( 200 );

        return splitPane;

    }

}
