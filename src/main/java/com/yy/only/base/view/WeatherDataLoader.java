/*
 * Fetches the bytes at WeatherView.nextGiftUrl() for an Rx subscriber. It opens an uncached HTTP
 * connection and, on a 200 response, reads the whole body into memory and emits it as one byte
 * array through onNext. Failures go to onError, and the finally block closes both streams and
 * disconnects.
 */
package com.yy.only.base.view;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class WeatherDataLoader implements rx.Observable.OnSubscribe
{
    private final WeatherView weatherView;

    WeatherDataLoader(WeatherView weatherView)
    {
        this.weatherView = weatherView;
    }

    //执行loading任务
    @Override
    public final void call(Object obj)
    {
        rx.Subscriber subscriber = (rx.Subscriber) obj;
        String url = WeatherView.nextGiftUrl();
        Object outputStream = null;
        InputStream inputStrem = null;
        HttpURLConnection connection = null;
        try
        {
            URL urlInst = new URL(url);
            connection = (HttpURLConnection) urlInst.openConnection();
            connection.setUseCaches(false);
            connection.connect();

            // Any status other than 200 emits nothing, so the subscriber gets neither a value nor
            // onError.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                inputStrem = connection.getInputStream();
                outputStream = new ByteArrayOutputStream();
                // Reads in 1024-byte chunks until read returns -1 at end of stream, so the full
                // body is held in memory before onNext.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStrem.read(buffer)) != -1)
                {
                    ((ByteArrayOutputStream) outputStream).write(buffer, 0, len);
                }
                subscriber.onNext(((ByteArrayOutputStream) outputStream).toByteArray());
            }
        }
        catch (Exception e)
        {
            subscriber.onError(e);
        }
        finally
        {
            // Failures while closing are also reported through onError.
            try
            {
                if (outputStream != null)
                {
                    ((ByteArrayOutputStream) outputStream).close();
                }
                if (inputStrem != null)
                {
                    inputStrem.close();
                }
                if (connection != null)
                {
                    connection.disconnect();
                }
            }
            catch (Exception e)
            {
                subscriber.onError(e);
            }
        }
    }
}
