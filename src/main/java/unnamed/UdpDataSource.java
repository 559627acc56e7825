/*
 * Reads a UDP stream as a media data source. open binds a socket, multicast or plain, to the host
 * and port of the URI. read hands out each received datagram in as many pieces as callers ask for,
 * and close tears the socket down. One reused packet buffer holds the current datagram, and
 * packetRemaining tracks how much of it is still unread.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import androidx.media3.datasource.BaseDataSource;

public final class UdpDataSource extends BaseDataSource {

    public InetAddress address;

    public MulticastSocket multicastSocket;
    public final DatagramPacket packet;
    public final byte[] packetBuffer;
    public int packetRemaining;
    public boolean opened;

    public DatagramSocket socket;
    /**
     * Applied to the socket in open; a receive that waits longer fails in read with a timeout
     * exception.
     */
    public final int timeoutMillis;

    public Uri uri;

    public UdpDataSource() {
        // The defaults are 2000-byte datagrams and, through the next constructor, an 8000 ms
        // socket timeout.
        this(2000);
    }

    @Override
    public void close() {
        this.uri = null;
        MulticastSocket socket = this.multicastSocket;
        if (socket != null) {
            try {
                // Leaving the group is best effort; its errors are ignored so the socket still
                // gets closed.
                socket.leaveGroup((InetAddress) Assertions.checkNotNull(this.address));
            } catch (IOException ignored) {
            }
            this.multicastSocket = null;
        }
        DatagramSocket socket2 = this.socket;
        if (socket2 != null) {
            // For multicast this is the same object as multicastSocket, so that socket is closed
            // here.
            socket2.close();
            this.socket = null;
        }
        this.address = null;
        this.packetRemaining = 0;
        // The transfer end is reported once, and only for a source whose open succeeded.
        if (this.opened) {
            this.opened = false;
            onTransferEnded();
        }
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws UdpDataSourceException {
        this.uri = dataSpec.uri;
        String host = (String) Assertions.checkNotNull(this.uri.getHost());
        int port = this.uri.getPort();
        onTransferInitializing(dataSpec);
        try {
            this.address = InetAddress.getByName(host);
            InetSocketAddress address = new InetSocketAddress(this.address, port);
            if (this.address.isMulticastAddress()) {
                MulticastSocket multicastSocket = new MulticastSocket(address);
                this.multicastSocket = multicastSocket;
                multicastSocket.joinGroup(this.address);
                // Both fields point at the multicast socket, so read and close treat it like a
                // plain one.
                this.socket = this.multicastSocket;
            } else {
                this.socket = new DatagramSocket(address);
            }
            this.socket.setSoTimeout(this.timeoutMillis);
        } catch (SecurityException e) {
            throw new UdpDataSourceException(e, 2006);
        } catch (IOException e) {
            throw new UdpDataSourceException(e, 2001);
        }
        this.opened = true;
        onTransferStarted(dataSpec);
        // Returns -1 because a datagram stream has no length known in advance.
        return -1L;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws UdpDataSourceException {
        if (length == 0) {
            return 0;
        }
        // A new datagram is received only once the previous one is fully consumed.
        if (this.packetRemaining == 0) {
            try {
                ((DatagramSocket) Assertions.checkNotNull(this.socket)).receive(this.packet);
            } catch (SocketTimeoutException e) {
                throw new UdpDataSourceException(e, 2002);
            } catch (IOException e) {
                throw new UdpDataSourceException(e, 2001);
            }
            int packetLength = this.packet.getLength();
            this.packetRemaining = packetLength;
            onBytesTransferred(packetLength);
        }
        int packetSize = this.packet.getLength();
        int remaining = this.packetRemaining;
        int min = Math.min(remaining, length);
        // The copy starts where the previous read stopped: a 1000-byte packet read 300 bytes at a
        // time copies from 0, then 300, then 600, and finally the last 100 from 900.
        System.arraycopy(this.packetBuffer, packetSize - remaining, buffer, offset, min);
        this.packetRemaining -= min;
        return min;
    }

    public UdpDataSource(int maxPacketSize) {
        this(maxPacketSize, 8000);
    }

    public static final class UdpDataSourceException extends DataSourceException {
        public UdpDataSourceException(Throwable cause, int errorCode) {
            super(cause, errorCode);
        }
    }

    public UdpDataSource(int maxPacketSize, int socketTimeoutMillis) {
        super(true);
        this.timeoutMillis = socketTimeoutMillis;
        byte[] buffer = new byte[maxPacketSize];
        this.packetBuffer = buffer;
        this.packet = new DatagramPacket(buffer, 0, maxPacketSize);
    }
}
