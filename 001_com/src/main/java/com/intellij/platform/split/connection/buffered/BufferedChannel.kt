/*
 * Lets callers write to a gathering byte channel without waiting for the send. Each write copies
 * the caller's remaining bytes into a queue. A dedicated high-priority daemon thread takes the
 * first queued buffer, sleeps for the flush interval so more writes can pile up, and sends
 * everything queued in one gathering write. Reads and isOpen go straight to the wrapped channel.
 * Both threads share the queue and a failure slot: once an error is stored there, later writes
 * rethrow it and the writer loop ends. When the lifetime terminates, a pooled thread joins the
 * writer, interrupts it and joins it again.
 */
package com.intellij.platform.split.connection.buffered

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.platform.split.connection.api.Connection
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.platform.util.copyRemaining
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import tlschannel.NeedsWriteException
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.nio.channels.GatheringByteChannel
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Queues written data as a list of ByteBuffers and flushes it to the underlying channel
 * from a dedicated thread at the specified interval.
 */
class BufferedChannel<T>(
    private val lifetime: Lifetime,
    private val channelName: String,
    private val channel: T,
    private val flushInterval: Duration
) : Connection, ByteChannel where T : ByteChannel, T : GatheringByteChannel {
    /**
     * Holds the copies handed over by write, in arrival order. The default LinkedBlockingQueue
     * capacity is Integer.MAX_VALUE, so a slow channel never makes put wait for space.
     */
    private val pendingBuffers: BlockingQueue<ByteBuffer> = LinkedBlockingQueue()

    /**
     * Holds the error stored by recordFailure, shared by both threads. While it is set, write
     * throws it and runWriter stops looping; nothing clears it.
     */
    private val failure = AtomicReference<Throwable>()

    /**
     * Prefix for every log line of this instance, ending with the given channel name.
     */
    override val name = decodeString(381937980 - 3834, 381937980 - 9863, 87372137781814L.toInt()) + channelName

    init {
        // The writer thread starts inside init. The queue, failure slot and name are declared
        // above this block, so they are already set when the thread first reads them. Because it
        // is a daemon, it does not keep the JVM alive.
        val flushThread = thread(
            isDaemon = true,
            name = decodeString(381937980 - 3831, 381937980 - 7227, 87372137781814L.toInt()) + channelName,
            priority = Thread.MAX_PRIORITY
        ) {
            runWriter()
        }

        // The terminating code only hands the stop to scheduleFlush, so it never blocks on the
        // joins in stopFlushThread.
        lifetime.onTerminationIfAlive {
            scheduleFlush(flushThread)
        }
    }

    override fun isOpen(): Boolean {
        return channel.isOpen
    }

    /**
     * Closes only the wrapped channel; the writer thread keeps running until its loop ends or the
     * lifetime stops it.
     */
    override fun close() {
        ChannelLogs.logger().trace {
            name + decodeString(-710137260 + 43452, -710137260 + 29446, 105261768594529L.toInt())
        }

        channel.close()
    }

    /**
     * Reads bypass the queue entirely and are unaffected by pending writes.
     */
    override fun read(dst: ByteBuffer): Int {
        return channel.read(dst)
    }

    /**
     * Never touches the channel itself. The returned count only means the bytes were queued, not
     * that they were sent.
     */
    override fun write(src: ByteBuffer): Int {
        // Refuses data when the channel is closed or the lifetime has ended, so nothing is queued
        // behind a writer that is being stopped.
        if (!isOpen() || lifetime.isNotAlive) {
            ChannelLogs.logger().trace {
                name + decodeString(-43122030 - 24394, 43122030 + 18590, 31237340275510L.toInt()) + isOpen() +
                    decodeString(-43122030 - 24391, -43122030 - 2086, 31237340275510L.toInt()) + lifetime.isAlive
            }
            throw ClosedChannelException()
        }

        // Hands an error from the writer thread to the caller. The same Throwable instance is
        // rethrown on every later call.
        val failure = failure.get()
        if (failure != null) {
            ChannelLogs.logger().trace {
                name + decodeString(-43122030 - 24392, 43122030 + 6224, 31237340275510L.toInt())
            }
            throw failure
        }

        val remaining = src.remaining()
        // An empty source returns 0 without queuing, so the writer never sees zero-length entries.
        if (remaining <= 0) {
            return 0
        }

        // The copy lets the caller reuse src once this returns. For example, a src with position
        // 10 and limit 30 queues a 20-byte buffer and returns 20.
        val byteBufferCopy = ByteBuffer.wrap(src.copyRemaining())
        // put on this queue never waits for space, but it can throw InterruptedException if the
        // calling thread is interrupted.
        pendingBuffers.put(byteBufferCopy)

        ChannelLogs.logger().trace {
            name + decodeString(-43122030 - 24389, -43122030 - 7348, 31237340275510L.toInt()) + remaining +
                decodeString(-43122030 - 24390, -43122030 - 22469, 31237340275510L.toInt())
        }

        return remaining
    }

    /**
     * Writes the given buffer and all already queued buffers to the underlying channel.
     */
    private fun writeLoop(bb: ByteBuffer? = null) {
        // The polled buffer goes first and the drained ones after it, in queue order. Bytes
        // therefore reach the channel in the order write accepted them.
        val buffers = ArrayList<ByteBuffer>()
        bb?.let { buffers.add(it) }

        try {
            pendingBuffers.drainTo(buffers)
            // If nothing was polled and nothing is queued, the channel is not called at all.
            if (buffers.isEmpty()) return

            // The array holds the same buffer objects as the list, so positions advanced by
            // channel.write show up in the checks on buffers.
            val byteBuffers = buffers.toTypedArray()
            ChannelLogs.logger().trace {
                name + decodeString(-1146469290 + 65204, 1146469290 - 54027, 14041394496371L.toInt()) +
                    buffers.sumOf { it.remaining() } +
                    decodeString(-1146469290 + 65205, -1146338220 - 61303, 14041394496371L.toInt())
            }
            // A gathering write may take only part of the data, so it is repeated until no buffer
            // has bytes left. For example, with three 100-byte buffers, a first write of 150 bytes
            // leaves the second with 50 and the third untouched, so the loop writes again.
            do {
                val noRemaining = buffers.none { it.hasRemaining() }
                if (noRemaining) {
                    break
                }
                channel.write(byteBuffers)
            } while (true)
        } catch (ece: ClosedByInterruptException) {
            handleWriteFailure(ece, buffers)
        } catch (ie: InterruptedException) {
            handleWriteFailure(ie, buffers)
        } catch (ce: ClosedChannelException) {
            handleWriteFailure(ce, buffers)
        } catch (nw: NeedsWriteException) {
            handleWriteFailure(nw, buffers)
        } catch (t: Throwable) {
            recordFailure(t)
            handleWriteFailure(t, buffers)
        }
    }

    /**
     * Runs when the lifetime terminates. It only submits stopFlushThread to the shared application
     * executor, so the termination callback returns without waiting up to a second on joins.
     */
    private fun scheduleFlush(flushThread: Thread) {
        ChannelLogs.logger().trace {
            name + decodeString(486400770 + 54950, -486531840 + 64938, 61516330121679L.toInt())
        }
        // stop the flush thread on a pooled thread
        AppExecutorUtil.getAppExecutorService().execute {
            stopFlushThread(flushThread)
        }
    }

    /**
     * Logs the error, and warns again when a collected buffer still had bytes left. Those buffers
     * are local to writeLoop and are dropped, never requeued. The channel is then closed unless it
     * is already closed.
     */
    private fun handleWriteFailure(t: Throwable, buffers: List<ByteBuffer>) {
        ChannelLogs.logger().warn(name + decodeString(1153153860 - 1281, 1153153860 + 14042, 16465751455269L.toInt()), t)

        val hasRemaining = buffers.any { it.hasRemaining() }
        if (hasRemaining) {
            ChannelLogs.logger().warn(name + decodeString(1153153860 - 1284, 1153153860 + 996, 16465751455269L.toInt()))
        }

        // An already closed channel is left alone, so close and its log line are not repeated.
        if (!isOpen()) {
            return
        }

        ChannelLogs.logger().info(name + decodeString(1153153860 - 1283, -1153153860 + 33, 16465751455269L.toInt()))
        close()
    }

    /**
     * Some errors are only logged with the open state and not stored, so the writer keeps running:
     * those whose message contains a fixed text, compared ignoring case. Every other error,
     * including one with a null message, is logged with its stack trace and stored in failure.
     */
    private fun recordFailure(t: Throwable) {
        t.message?.takeIf {
            it.contains(decodeString(-776982960 + 36704, 776982960 - 35267, 87033994231251L.toInt()), true)
        }?.run {
            ChannelLogs.logger().warn(
                name + decodeString(-776982960 + 36705, -776982960 + 23424, 87033994231251L.toInt()) + isOpen()
            )
            // run is inline, so this return leaves recordFailure itself and skips failure.set.
            return
        }

        ChannelLogs.logger().warn(name + decodeString(-776982960 + 36706, -776982960 + 22207, 87033994231251L.toInt()), t)
        failure.set(t)
    }

    /**
     * Body of the writer thread. It polls up to one second for a buffer, sleeps flushInterval,
     * writes that buffer together with everything queued, and then writes again until the queue is
     * seen empty. A poll that times out still leads to writeLoop, which sends anything that
     * arrived during the sleep.
     */
    private fun runWriter() {
        ChannelLogs.logger().debug(
            decodeString(1434036870 - 57729, -1433905800 - 55635, 123547595262309L.toInt()) + channelName +
                decodeString(1434036870 - 57724, -1434036870 + 45783, 123547595262309L.toInt())
        )

        try {
            // The loop stops once a failure is stored or the interrupt flag is set. An interrupt
            // while blocked in poll or sleep arrives instead as InterruptedException, caught
            // below.
            loop@ while (
                failure.get() == null && !Thread.currentThread().isInterrupted
            ) {
                ChannelLogs.logger().trace {
                    name + decodeString(1434036870 - 57723, -1434036870 + 61720, 123547595262309L.toInt())
                }

                val bb = pendingBuffers.poll(1_000, TimeUnit.MILLISECONDS)

                ChannelLogs.logger().trace {
                    name + decodeString(1434036870 - 57726, 1434036870 - 61216, 123547595262309L.toInt()) +
                        pendingBuffers.size
                }

                // give a chance to enqueue more buffers
                @Suppress("BlockingMethodInNonBlockingContext") // it's a dedicated thread
                Thread.sleep(flushInterval.toLong(DurationUnit.MILLISECONDS))

                writeLoop(bb)

                // drain list of any left buffers
                while (failure.get() == null) {
                    if (pendingBuffers.isEmpty()) continue@loop

                    writeLoop()
                }
            }
        } catch (i: InterruptedException) {
            ChannelLogs.logger().debug {
                name + decodeString(1434036870 - 57725, -1433905800 - 62602, 123547595262309L.toInt())
            }
        } catch (t: Throwable) {
            ChannelLogs.logger().error(
                name + decodeString(1434036870 - 57720, -1434036870 + 60379, 123547595262309L.toInt()) + t.message,
                t
            )
        }

        ChannelLogs.logger().debug {
            name + decodeString(1434036870 - 57719, 1434036870 - 53823, 123547595262309L.toInt())
        }
    }

    /**
     * Gives the writer up to half a second to end on its own, then interrupts it and waits up to
     * another half second. A thread still alive after that only triggers a warning and is not
     * forced. This runs on an executor thread, so errors go to the rd default error logger instead
     * of propagating.
     */
    private fun stopFlushThread(flushThread: Thread) {
        val errorLogger = RdDefaultErrorLoggerHolder.getDefaultErrorLogger()
        try {
            // join(500) returns as soon as the thread ends or after 500 ms, so the whole stop
            // waits at most about one second.
            flushThread.join(500)
            flushThread.interrupt()

            // join again after interrupting
            flushThread.join(500)

            if (flushThread.isAlive) {
                ChannelLogs.logger().warn(
                    name + decodeString(487580400 + 18033, 487580400 + 15423, 107820371388680L.toInt())
                )
            }
        } catch (t: Throwable) {
            val message =
                "${t.javaClass.name} ${t.message}"
            errorLogger.error(
                decodeString(487580400 + 18032, -487580400 - 15217, 107820371388680L.toInt()) + message,
                t
            )
        }
    }

    /**
     * Holds one string table shared by all instances. The table is built once when the class is
     * first used, and decodeString fills its cache lazily.
     */
    private companion object {

        /**
         * Works with decodedStrings as two parallel 32-slot arrays that use the same index.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        // Builds the encoded string table from its packed segments.
        init {
            val strings = arrayOfNulls<String>(32)
            var count = 0
            var data = ""
            var length = data.length
            var segmentLength = 8
            var mask = 46
            var position = -1
            var lastPart = false
            // Cuts data into segments of segmentLength characters. Each character is combined with
            // mask and a key that repeats every 7 positions, and the result is stored. The
            // character right after a segment gives the next segment's length. When the text runs
            // out, a second pass starts with a new text, first length and mask, and exhausting
            // that one ends the loop.
            while (true) {
                position++
                val chars = data.substring(position, position + segmentLength).toCharArray()
                var i = 0
                do {
                    val key = when (i % 7) {
                        0 -> 1
                        1 -> 111
                        2 -> 98
                        3 -> 28
                        4 -> 66
                        5 -> 109
                        else -> 95
                    }
                    // Because the key is picked by i % 7, characters 0, 7, 14 and so on share the
                    // same key.
                    chars[i] = (chars[i].code xor (mask xor key)).toChar()
                    i++
                } while (i < chars.size)
                strings[count++] = String(chars).intern()
                position += segmentLength
                if (position < length) {
                    // The length character sits just past the segment. The position++ at the top
                    // of the loop skips it before the next substring is cut.
                    segmentLength = data[position].code
                    continue
                }
                if (lastPart) break
                lastPart = true
                data = ""
                length = data.length
                segmentLength = 55
                mask = 101
                position = -1
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(32)
        }

        // Decodes an entry of the string table once and caches the result.
        private fun decodeString(reqId: Int, repId: Int, key: Int): String {
          val index: Int = (reqId xor key xor 0xffff8077.toInt()) and 0xffff
          if (decodedStrings[index] == null) {
            val chars: CharArray = encodedStrings[index]!!.toCharArray()
            val offsetByte: Int = when (chars[0].code and 0xff) {
      0x00 -> 0xa2 
      0x01 -> 0x64 
      0x02 -> 0xd2 
      0x03 -> 0xd0 
      0x04 -> 0xf5 
      0x05 -> 0x5c 
      0x06 -> 0xd1 
      0x07 -> 0x3e 
      0x08 -> 0xde 
      0x09 -> 0x4f 
      0x0a -> 0x44 
      0x0b -> 0x31 
      0x0c -> 0x0c 
      0x0d -> 0x11 
      0x0e -> 0x26 
      0x0f -> 0xbe 
      0x10 -> 0x71 
      0x11 -> 0x37 
      0x12 -> 0x59 
      0x13 -> 0x07 
      0x14 -> 0xfc 
      0x15 -> 0x7e 
      0x16 -> 0x27 
      0x17 -> 0x19 
      0x18 -> 0x8a 
      0x19 -> 0x67 
      0x1a -> 0xdb 
      0x1b -> 0x09 
      0x1c -> 0xd5 
      0x1d -> 0xc1 
      0x1e -> 0x85 
      0x1f -> 0xd7 
      0x20 -> 0x63 
      0x21 -> 0xad 
      0x22 -> 0xf2 
      0x23 -> 0x4a 
      0x24 -> 0x2c 
      0x25 -> 0x34 
      0x26 -> 0xc8 
      0x27 -> 0x2d 
      0x28 -> 0x39 
      0x29 -> 0x93 
      0x2a -> 0xe9 
      0x2b -> 0xe1 
      0x2c -> 0x43 
      0x2d -> 0x5b 
      0x2e -> 0x0e 
      0x2f -> 0x9d 
      0x30 -> 0x3a 
      0x31 -> 0x23 
      0x32 -> 0xa6 
      0x33 -> 0x99 
      0x34 -> 0x3c 
      0x35 -> 0x52 
      0x36 -> 0x8c 
      0x37 -> 0xec 
      0x38 -> 0x79 
      0x39 -> 0xcc 
      0x3a -> 0x28 
      0x3b -> 0x15 
      0x3c -> 0x1f 
      0x3d -> 0xca 
      0x3e -> 0x65 
      0x3f -> 0x58 
      0x40 -> 0x18 
      0x41 -> 0x5e 
      0x42 -> 0xd8 
      0x43 -> 0xdf 
      0x44 -> 0x51 
      0x45 -> 0xea 
      0x46 -> 0x6f 
      0x47 -> 0x0d 
      0x48 -> 0xbf 
      0x49 -> 0x20 
      0x4a -> 0xa5 
      0x4b -> 0x86 
      0x4c -> 0xe7 
      0x4d -> 0x9b 
      0x4e -> 0xed 
      0x4f -> 0xa8 
      0x50 -> 0x84 
      0x51 -> 0xb7 
      0x52 -> 0x7b 
      0x53 -> 0x87 
      0x54 -> 0xb0 
      0x55 -> 0x81 
      0x56 -> 0xc0 
      0x57 -> 0x36 
      0x58 -> 0x80 
      0x59 -> 0xb5 
      0x5a -> 0xb1 
      0x5b -> 0xa7 
      0x5c -> 0x91 
      0x5d -> 0x47 
      0x5e -> 0xe8 
      0x5f -> 0x00 
      0x60 -> 0x29 
      0x61 -> 0xe3 
      0x62 -> 0x4c 
      0x63 -> 0xb4 
      0x64 -> 0xaf 
      0x65 -> 0x76 
      0x66 -> 0xeb 
      0x67 -> 0x95 
      0x68 -> 0xb9 
      0x69 -> 0xab 
      0x6a -> 0xbc 
      0x6b -> 0x17 
      0x6c -> 0x8f 
      0x6d -> 0x9f 
      0x6e -> 0x9a 
      0x6f -> 0xcd 
      0x70 -> 0xf8 
      0x71 -> 0x1d 
      0x72 -> 0xef 
      0x73 -> 0x56 
      0x74 -> 0x04 
      0x75 -> 0x13 
      0x76 -> 0x70 
      0x77 -> 0x7c 
      0x78 -> 0x6b 
      0x79 -> 0x32 
      0x7a -> 0xbb 
      0x7b -> 0x73 
      0x7c -> 0x03 
      0x7d -> 0x25 
      0x7e -> 0xf6 
      0x7f -> 0xce 
      0x80 -> 0x50 
      0x81 -> 0xbd 
      0x82 -> 0x6e 
      0x83 -> 0x96 
      0x84 -> 0x97 
      0x85 -> 0xf3 
      0x86 -> 0x1c 
      0x87 -> 0x0f 
      0x88 -> 0x57 
      0x89 -> 0xe6 
      0x8a -> 0xa1 
      0x8b -> 0x9c 
      0x8c -> 0x2e 
      0x8d -> 0x7f 
      0x8e -> 0x75 
      0x8f -> 0xb6 
      0x90 -> 0xd3 
      0x91 -> 0xdc 
      0x92 -> 0xfa 
      0x93 -> 0xfb 
      0x94 -> 0xe0 
      0x95 -> 0xc3 
      0x96 -> 0xdd 
      0x97 -> 0x0b 
      0x98 -> 0xae 
      0x99 -> 0xc4 
      0x9a -> 0x05 
      0x9b -> 0x7d 
      0x9c -> 0xe5 
      0x9d -> 0x5d 
      0x9e -> 0x38 
      0x9f -> 0x0a 
      0xa0 -> 0x60 
      0xa1 -> 0xf4 
      0xa2 -> 0xa3 
      0xa3 -> 0x3f 
      0xa4 -> 0xb8 
      0xa5 -> 0x42 
      0xa6 -> 0x4e 
      0xa7 -> 0x8e 
      0xa8 -> 0x7a 
      0xa9 -> 0x53 
      0xaa -> 0x66 
      0xab -> 0xba 
      0xac -> 0x8d 
      0xad -> 0x33 
      0xae -> 0x90 
      0xaf -> 0x74 
      0xb0 -> 0xac 
      0xb1 -> 0xe2 
      0xb2 -> 0x12 
      0xb3 -> 0xc9 
      0xb4 -> 0x6a 
      0xb5 -> 0xa0 
      0xb6 -> 0xd6 
      0xb7 -> 0x49 
      0xb8 -> 0x8b 
      0xb9 -> 0xfd 
      0xba -> 0x16 
      0xbb -> 0x30 
      0xbc -> 0x83 
      0xbd -> 0x01 
      0xbe -> 0x14 
      0xbf -> 0xf9 
      0xc0 -> 0x24 
      0xc1 -> 0x1a 
      0xc2 -> 0x54 
      0xc3 -> 0xf7 
      0xc4 -> 0x69 
      0xc5 -> 0xc5 
      0xc6 -> 0x2f 
      0xc7 -> 0x2a 
      0xc8 -> 0x82 
      0xc9 -> 0xe4 
      0xca -> 0x4d 
      0xcb -> 0x94 
      0xcc -> 0x21 
      0xcd -> 0xc7 
      0xce -> 0x10 
      0xcf -> 0x6c 
      0xd0 -> 0xcb 
      0xd1 -> 0x88 
      0xd2 -> 0x06 
      0xd3 -> 0x77 
      0xd4 -> 0xd4 
      0xd5 -> 0xf1 
      0xd6 -> 0x98 
      0xd7 -> 0x61 
      0xd8 -> 0xb3 
      0xd9 -> 0x1e 
      0xda -> 0x45 
      0xdb -> 0xff 
      0xdc -> 0x55 
      0xdd -> 0x92 
      0xde -> 0x4b 
      0xdf -> 0x89 
      0xe0 -> 0x08 
      0xe1 -> 0x62 
      0xe2 -> 0xb2 
      0xe3 -> 0xc6 
      0xe4 -> 0xee 
      0xe5 -> 0xa4 
      0xe6 -> 0x5f 
      0xe7 -> 0x9e 
      0xe8 -> 0xda 
      0xe9 -> 0x40 
      0xea -> 0xcf 
      0xeb -> 0x3b 
      0xec -> 0x78 
      0xed -> 0xc2 
      0xee -> 0xaa 
      0xef -> 0x1b 
      0xf0 -> 0xa9 
      0xf1 -> 0x68 
      0xf2 -> 0x02 
      0xf3 -> 0x46 
      0xf4 -> 0xf0 
      0xf5 -> 0x2b 
      0xf6 -> 0xd9 
      0xf7 -> 0x48 
      0xf8 -> 0x3d 
      0xf9 -> 0xfe 
      0xfa -> 0x5a 
      0xfb -> 0x41 
      0xfc -> 0x35 
      0xfd -> 0x72 
      0xfe -> 0x6d 
            else -> 0x5a
        }
            val mixed: Int = repId xor key
            // Subtraction can go negative and is wrapped into 0 to 255. For example, a low byte of
            // 0x10 with offset 0x30 gives -32, and adding 256 gives 224.
            var seedByte: Int = (mixed and 0xff) - offsetByte
            if (seedByte < 0) {
              seedByte += 256
            }
            var shiftByte: Int = ((mixed and 0xffff) ushr 8) - offsetByte
            if (shiftByte < 0) {
              shiftByte += 256
            }
            // Characters at even and odd positions use two separate running bytes. After each use,
            // a running byte is updated from the character just produced.
            for (i in chars.indices) {
              if (i % 2 == 0) {
                chars[i] = (chars[i].code xor seedByte).toChar()
                // Within 8 bits, (s ushr 3) or (s shl 5) rotates right by 3. For example,
                // 0b00000001 becomes 0b00100000.
                seedByte = (((seedByte ushr 3) or (seedByte shl 5)) xor chars[i].code) and 0xff
              } else {
                chars[i] = (chars[i].code xor shiftByte).toChar()
                shiftByte = (((shiftByte ushr 3) or (shiftByte shl 5)) xor chars[i].code) and 0xff
              }
            }
            // Later calls for the same slot skip the conversion and return this cached value.
            decodedStrings[index] = String(chars).intern()
          }
          return decodedStrings[index]!!
        }
    }

}
