/*
 * The loop of a timeout-watch thread. While holding AsyncTimeout.lock, it waits through
 * TvHelper.awaitTimeout for the next expired timeout, then calls timedOut on it after the lock is
 * released. When the returned value is AsyncTimeout.head, it clears head and the thread ends.
 */
package app.core;

import java.util.concurrent.locks.ReentrantLock;

public final class QueueWorkerThread extends Thread
{
    @Override
    public final void run()
    {
        while (true)
        {
            // An InterruptedException from the wait is swallowed and the loop starts another
            // round.
            try
            {
                AsyncTimeout asyncTimeout;
                ReentrantLock reentrantLock = AsyncTimeout.lock;
                ReentrantLock reentrantLock1 = AsyncTimeout.lock;
                reentrantLock1.lock();
                try
                {
                    asyncTimeout = TvHelper.awaitTimeout();
                    if (asyncTimeout == AsyncTimeout.head)
                    {
                        AsyncTimeout.head = null;
                        return;
                    }
                }
                finally
                {
                    reentrantLock1.unlock();
                }
                // timedOut runs outside the lock, so a slow callback does not hold up other users
                // of the lock. A null result means nothing fired this round.
                if (asyncTimeout != null)
                {
                    asyncTimeout.timedOut();
                }
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    public QueueWorkerThread(String s)
    {
        super(s);
    }
}
