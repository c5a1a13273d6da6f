package state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Link state shared by ValriTix's worker thread and its receive handler on the main thread.
 */
public class AppState {
	/** Frames waiting to be sent and acknowledged one at a time (init reads, writes). */
	public static List<byte[]> queueA = Collections.synchronizedList(new ArrayList<byte[]>());
	/** File-list requests (0x83), sent when queueA is empty. */
	public static List<byte[]> queueB = Collections.synchronizedList(new ArrayList<byte[]>());
	/** Bytes per BLE write. */
	public static int chunkSize = 20;
	public static int commandPending = 0;

	/** True while connected and the init read has been queued. */
	public static volatile boolean running = false;
	/** 0 while a request waits for its reply; any ack or data reply sets 1. */
	public static volatile int replyState = 1;
	/** A bad or refused reply: the worker sends the frame again. */
	public static volatile boolean errorFlag = false;
	public static int phase = 0;
	public static int timeoutCount = 0;
	public static int retryCount = 0;

	/** Receive parser: sync run seen, A2 count, next index into ChannelStore.buffer. */
	public static volatile boolean headerFound = false;
	public static int syncByteCount = 0;
	public static volatile int byteIndex = 0;

	public static List<Object> dataList = new ArrayList<Object>();
}
