/*
 * Builds a panel whose Connect button sends this machine's address over UDP to the broadcast
 * address of every active, non-loopback interface. The click handler first calls
 * listAllBroadcastAddresses. It then sends the local host address as text, one datagram per
 * broadcast address, to port 6543. broadcast sends any string to a single address on port 4445.
 * getBroadcast and getWildcard derive a broadcast address from a network id and mask using
 * unsigned byte arithmetic.
 */
package fr.callarex.m2kvisuviewer;

import fr.m2m.javax.swing.M2mJPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JButton;

public class TFMAugmentedRealityEditor extends M2mJPanel {

	
	public TFMAugmentedRealityEditor(){
		create();
	}
	
	
	private void create(){
		JButton connect = new JButton("Connect");
		connect.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {

                // Declared outside the try so the finally block can close it whether sending
                // succeeds or fails.
                DatagramSocket socket = null;
                try {
                    List<InetAddress> list = listAllBroadcastAddresses();

                    byte[] tabByte = new byte[256];
                	String ip =  InetAddress.getLocalHost().getHostAddress();
                
        			// String.getBytes uses the platform default charset; a dotted address is plain
        			// ASCII, so each character becomes one byte.
        			byte[] ipByte = ip.getBytes();
        			String messageString = new String(ipByte);
        			
        		    // Binds locally to 6543, the same port it sends to; if that port is already
        		    // taken, this throws SocketException, the catch prints it and nothing is sent.
        		    socket = new DatagramSocket(6543);
        		    socket.setBroadcast(true);
        			
                    // If no broadcast address was found, the list is empty, no packet is sent and
                    // the socket is simply closed.
                    for (InetAddress address : list) {
                        // Envoi du paquet
        				DatagramPacket data = new DatagramPacket(ipByte, ipByte.length, address, 6543);
        		        socket.send(data);
        		    }

                } catch (Exception exc) {
                    exc.printStackTrace();
                }finally{
                	if (socket != null) {
                		socket.close();
                	}
                }
			}

		});
		
		add(connect);
	}
	
	private DatagramSocket socket = null;
	
	public void broadcast(
	  String broadcastMessage, InetAddress address) throws IOException {


		// Each call opens a fresh, unbound socket, replaces the field with it and closes it after
		// the single send.
		socket = new DatagramSocket();
		socket.setBroadcast(true);

	    byte[] buffer = broadcastMessage.getBytes();
	
	    DatagramPacket packet 
	      = new DatagramPacket(buffer, buffer.length, address, 4445);
	    socket.send(packet);
	    socket.close();
	}
	
    public static final byte[] getBroadcast(byte[] netId, byte[] mask) {
        byte[] broadcast = new byte[4];
        byte[] wildcard = getWildcard(mask);
        for (int i = 0; i < 4; i++) {
            int iLan = ((netId[i]<0) ? 256+netId[i] : (int)netId[i]);
            int iWildcard = ((wildcard[i]<0) ? 256+wildcard[i] : (int)wildcard[i]);
            broadcast[i] = (byte) (iLan | iWildcard);
        }

        return broadcast;
    }

    public static final byte[] getWildcard(byte[] mask) {
        byte[] wildcard = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Example: a mask byte of 255 is stored as -1 and read back as 255, giving wildcard 0;
            // a mask byte of 0 gives 255.
            wildcard[i] = (byte) (255 - ((mask[i]<0) ? 256+mask[i] : (int) mask[i]));
        }
        return wildcard;
    }
    
    // get all broadcast address for this machine
    List<InetAddress> listAllBroadcastAddresses() throws SocketException {
        List<InetAddress> broadcastList = new ArrayList<InetAddress>();
        Enumeration<NetworkInterface> interfaces
                = NetworkInterface.getNetworkInterfaces();
        while (interfaces.hasMoreElements()) {
            NetworkInterface networkInterface = interfaces.nextElement();

            if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                continue;    // Don't want to broadcast to the loopback interface
            }
            // InterfaceAddress.getBroadcast returns null for IPv6 addresses, so the filter keeps
            // only IPv4 broadcast addresses.
            networkInterface.getInterfaceAddresses().stream()
                    .map(a -> a.getBroadcast())
                    .filter(new Predicate<InetAddress>() {
						
						@Override
						public boolean test(InetAddress adress) {
							if(adress != null){
								return true;
							}
							
							return false;
						}
					})
                    .forEach(broadcastList::add);
        }
        return broadcastList;
    }
	
}
