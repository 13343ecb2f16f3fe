/*
 * Packs a target, an argument and a kind tag into one callback object, and each interface method
 * casts the two objects to the types its own work needs. Kind picks the branch in d and run, while
 * c, g and k ignore it. c records a fetch task's outcome in a preferences store under a lock. d
 * appends an entry and writes it, builds a chain for a trigger, or makes a blocking call for
 * campaigns. g forwards a request, and k forwards data only after the SafeLiveData has had a value
 * set. Kind must match the types of target and argument, or a ClassCastException follows.
 */
package app.home;

import a6.g_2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.r_2;

import d7.i_2;

import ga.a0_2;
import ga.c0_2;
import ga.e0_2;
import ga.j0_2;
import ga.o0_2;
import ga.p0;
import ga.p_2;
import ga.q0_2;
import ga.r0_2;
import ga.s_2;
import ga.u_2;
import ga.x;
import ga.y_2;

import gb.w_2;

import ie.e_2;
import ie.f_2;
import ie.l_2;
import ie.n;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ka.m_2;

import nd.n0_2;

import p5.k_2;

import u6.z4_2;

import wd.h_2;

import app.listeners.b0_2;

public final class ConfigTask implements r_2, r5.b_2.a_2, be.a_2, be.c_2, d7.a_2
 {
    public final Object target;
    public final Object argument;
    /**
     * In d, 3 selects appendEntry, 5 selects handleTrigger and any other value selects
     * fetchCampaigns. In run, 2 selects the logging branch and any other value selects the default
     * branch.
     */
    public final int kind;

    public ConfigTask(final Object target, final Object argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Expects target to be the fetch handler and argument the Date of the fetch, and returns the
     * task unchanged so it can be chained.
     */
    @Override
    public Object c(i_2 completedFetchTask) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler =
                (com.google.firebase.remoteconfig.internal.a_2) target;
        Date fetchTime = (Date) argument;
        // Stores the outcome of the fetch in the shared preferences
        if (completedFetchTask.q()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
            // Edits are made while holding metadata.b, so writers that share this lock cannot
            // interleave their updates.
            synchronized (metadata.b) {
                // Success is recorded as status -1, together with the fetch time in epoch
                // milliseconds taken from the Date argument.
                metadata.a.edit().putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception error = completedFetchTask.l();
            // A failed task with no exception leaves both keys untouched, and no failure updates
            // the stored fetch time.
            if (error != null) {
                // An exception of type ua.d_2 is recorded as status 2, and any other exception as
                // status 1.
                if (error instanceof ua.d_2) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return completedFetchTask;
    }

    @Override
    @SuppressWarnings("all")
    public Object d(final Object arg0) {
        // Anything thrown by the helpers, including checked exceptions from fetchCampaigns, goes
        // through sneakyThrow and leaves d unwrapped, even though d declares no checked
        // exceptions.
        try {
            switch (kind) {
                case 3:
                    return appendEntry((u_2) target, (fb.a_2) argument, (fb.b_2) arg0);
                case 5:
                    return handleTrigger((a0_2) target, (String) argument, (eb.c_2) arg0);
                default:
                    return fetchCampaigns((a0_2) target, (fb.b_2) argument, (c0_2) arg0);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Object g() {
        k_2 holder = (k_2) target;
        l5.i_2 request = (l5.i_2) argument;
        // Hands the request in argument to holder.c.r and returns that result untouched.
        return holder.c.r(request);
    }

    @Override
    public void k(Object data) {
        final SafeLiveData this_ = (SafeLiveData) target;
        final r_2<? super Object> observer = (r_2) argument;
        // Works like SafeLiveData.guard: data that arrives before the first setValue is dropped,
        // not queued.
        if (this_.dispatched.get()) {
            observer.k(data);
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                final p_2 this_ = (p_2) target;
                v9.p_2.b_2 listener = (v9.p_2.b_2) argument;
                e0_2 metricsLogger = this_.f;
                ka.h_2 message = this_.h;
                // Fails with NullPointerException before any task is queued if the logger field is
                // null.
                Objects.requireNonNull(metricsLogger);
                // The message is handed to the logger's executor only when message.b.a is false.
                // The registered listeners below are notified in either case.
                if (!message.b.a) {
                    metricsLogger.c.h().g(new o5.b_2(metricsLogger, message, listener, 1));
                }

                Collection<ga.l_2.c_2> listenerCollection =
                        metricsLogger.f.c.values();
                for (ga.l_2.c_2 registeredListener : listenerCollection) {
                    ThreadPoolExecutor threadPoolExecutor = ga.l_2.f;
                    Objects.requireNonNull(registeredListener);
                    // Each listener gets its own task on the shared ga.l_2.f pool, so listeners
                    // run independently of one another and of this thread.
                    threadPoolExecutor.execute(new ga.k_2(registeredListener, message, listener, 1));
                }
                return;
            }

            default: {
                final u_2 this_ = (u_2) target;
                fb.b_2 campaignProto = (fb.b_2) argument;

                this_.b(campaignProto);
                return;
            }
        }
    }

    // region {Private Methods}

    private Object appendEntry(u_2 storage, fb.a_2 entry, fb.b_2 current) {
        // Each mutation of builder.l is preceded by builder.o(), the same order this class uses
        // for every builder; m() then yields the finished value.
        w_2.a_2 builder = fb.b_2.B(current);
        builder.o();
        fb.b_2.x((fb.b_2) builder.l, entry);
        fb.b_2 updated = (fb.b_2) builder.m();
        // The updated value is written through storage.a.b, and the b0_2 chained after it receives
        // both storage and updated; the resulting chain is what d returns.
        return storage.a.b(updated).d(new b0_2(storage, updated, 10));
    }

    private Object handleTrigger(a0_2 manager, String trigger, eb.c_2 campaigns) {
        h_2 result;
        // The long chain is built only when campaigns.A() is false and the trigger matches
        // ON_FOREGROUND exactly, case included. Every other combination just wraps campaigns in an
        // ie.m_2.
        if (!campaigns.A() && trigger.equals("ON_FOREGROUND")) {
            r0_2 applicationUsageListener = manager.h;
            m_2 scheduler = manager.i;

            h_2 schedulerService =
                    applicationUsageListener.a().k(h_2.h(o0_2.y()));
            p0 foregroundScheduler = new p0(applicationUsageListener, scheduler);
            Objects.requireNonNull(schedulerService);

            n scheduledApplication =
                    new n<>(schedulerService, foregroundScheduler);
            q0_2 schedulerHandler = new q0_2(applicationUsageListener, scheduler);
            e_2 optimizedScheduler =
                    new e_2<>(scheduledApplication,
                            schedulerHandler);
            l_2 scheduledEvent =
                    new l_2<>(optimizedScheduler);
            ke.b_2 screenListener = new ke.b_2<>(scheduledEvent, x.n);
            Boolean initialValue = Boolean.FALSE;
            Objects.requireNonNull(initialValue, "value is null");
            // The chain starts from Boolean.FALSE; the requireNonNull call above only rejects
            // null.
            ke.c_2 screenHandler = new ke.c_2<>(initialValue);
            de.a_2.g_2 applicationHandler =
                    new de.a_2.g_2<>(screenHandler);
            ke.d_2 scheduledApplicationList = new ke.d_2<>(screenListener, applicationHandler);
            f_2 activityTimeHandler =
                    new f_2<>(scheduledApplicationList, x3.a_2.D);
            result = new n<>(activityTimeHandler, new y_2(campaigns, 1));
        } else {
            result = new ie.m_2<>(campaigns);
        }
        return result;
    }

    private Object fetchCampaigns(a0_2 manager, fb.b_2 impressions, c0_2 installation) throws Throwable {
        ga.c_2 apiClient = manager.e;
        z4_2.u("Fetching campaigns from service.");
        j0_2 providerInstaller = apiClient.e;
        // The two exception types z6.a_2.a can throw are printed and swallowed, so the fetch
        // carries on even when this step fails.
        try {
            z6.a_2.a(providerInstaller.a);
        } catch (g_2 e) {
            e.printStackTrace();
        } catch (a6.h_2 e) {
            e.printStackTrace();
        }
        s_2 grpcClient = apiClient.a.get();

        // Build the request
        w_2.a_2 requestBuilder = fb.d_2.C();
        q8.c_2 firebaseApp = apiClient.b;
        // a() is called before every read of firebaseApp.c, both here and when the application id
        // is read below.
        firebaseApp.a();
        String projectNumber = firebaseApp.c.e;
        requestBuilder.o();
        fb.d_2.x((fb.d_2) requestBuilder.l, projectNumber);
        List<fb.a_2> impressionList = impressions.y();
        requestBuilder.o();
        fb.d_2.y((fb.d_2) requestBuilder.l, impressionList);

        w_2.a_2 clientInfoBuilder = p8.b_2.B();
        // The API level is sent as a decimal string, so level 34 becomes "34".
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        clientInfoBuilder.o();
        p8.b_2.z((p8.b_2) clientInfoBuilder.l, sdkVersion);
        String locale = Locale.getDefault().toString();
        clientInfoBuilder.o();
        p8.b_2.A((p8.b_2) clientInfoBuilder.l, locale);
        String timeZone = TimeZone.getDefault().getID();
        clientInfoBuilder.o();
        p8.b_2.y((p8.b_2) clientInfoBuilder.l, timeZone);
        String versionName;
        try {
            // An unknown package raises NameNotFoundException. versionName is then null, and
            // TextUtils.isEmpty leaves it out of the client info, as it does an empty string.
            versionName = apiClient.c.getPackageManager().getPackageInfo(apiClient.c.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("FIAM.Headless",
                    a0.a_2.u("Error finding versionName : ").append(e.getMessage()).toString());
            versionName = null;
        }
        if (!TextUtils.isEmpty(versionName)) {
            clientInfoBuilder.o();
            p8.b_2.x((p8.b_2) clientInfoBuilder.l, versionName);
        }
        p8.b_2 clientInfo = (p8.b_2) clientInfoBuilder.m();
        requestBuilder.o();
        fb.d_2.z((fb.d_2) requestBuilder.l, clientInfo);

        w_2.a_2 installationBuilder = fb.c_2.A();
        firebaseApp = apiClient.b;
        firebaseApp.a();
        String applicationId = firebaseApp.c.b;
        installationBuilder.o();
        fb.c_2.x((fb.c_2) installationBuilder.l, applicationId);
        String installationId = installation.a();
        installationBuilder.o();
        fb.c_2.y((fb.c_2) installationBuilder.l, installationId);
        // The auth token is read from the object that installation.b() returns, and its value goes
        // into the request next to the installation id.
        String authToken = installation.b().a();
        installationBuilder.o();
        fb.c_2.z((fb.c_2) installationBuilder.l, authToken);
        fb.c_2 clientApp = (fb.c_2) installationBuilder.m();
        requestBuilder.o();
        fb.d_2.A((fb.d_2) requestBuilder.l, clientApp);
        fb.d_2 request = (fb.d_2) requestBuilder.m();

        // Call options with a 30 second deadline
        td.b_2 stub = grpcClient.a;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        nd.c_2 channel = stub.a;
        nd.b_2 callOptions = stub.b;
        nd.r_2.b_2 ticker = nd.r_2.n;
        Objects.requireNonNull(unit, "units");
        // 30000 ms becomes 30,000,000,000 ns for the deadline. The deadline is set on a new nd.b_2
        // built from the stub's options, not on stub.b directly.
        nd.r_2 deadline = new nd.r_2(ticker, unit.toNanos(30000L), true);
        nd.b_2 deadlineOptions = new nd.b_2(callOptions);
        deadlineOptions.a = deadline;
        z4_2.m(channel, "channel");

        // Method descriptor, created once
        n0_2<fb.d_2, fb.e_2> method = fb.f_2.a;
        // Double-checked locking: the field is read again inside the lock, so threads racing here
        // build the method descriptor only once, and later calls skip the lock entirely.
        if (method == null) {
            synchronized (fb.f_2.class) {
                method = fb.f_2.a;
                if (method == null) {
                    n0_2.c_2 methodType = n0_2.c_2.UNARY;
                    String fullMethodName = n0_2.a("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                            "FetchEligibleCampaigns");
                    fb.d_2 defaultRequest = fb.d_2.B();
                    sd.b_2.a_2 requestMarshaller = new sd.b_2.a_2<>(defaultRequest);
                    fb.e_2 defaultResponse = fb.e_2.y();
                    sd.b_2.a_2 responseMarshaller = new sd.b_2.a_2<>(defaultResponse);
                    method = new n0_2<>(methodType, fullMethodName, requestMarshaller, responseMarshaller,
                            null, false, false, true, null);
                    fb.f_2.a = method;
                }
            }
        }

        // Blocking call, drained on this thread; the call is cancelled on failure
        td.c_2.c_3 executor = new td.c_2.c_3();
        // The executor goes on yet another options object built from the deadline options, so the
        // call keeps the 30-second deadline and is served through this executor.
        nd.b_2 executorOptions = new nd.b_2(deadlineOptions);
        executorOptions.b = executor;
        nd.e_2 call = channel.h(method, executorOptions);
        boolean interrupted = false;
        Object result;
        try {
            n8.c_2 responseFuture = td.c_2.b(call, request);
            // An interrupt does not end this loop. It is recorded and the call is cancelled with a
            // message, and draining goes on until the future reports done.
            while (!((n8.a_2) responseFuture).isDone()) {
                try {
                    executor.a();
                } catch (InterruptedException e) {
                    interrupted = true;
                    call.a("Thread interrupted", e);
                }
            }
            result = td.c_2.c(responseFuture);
        } catch (RuntimeException e) {
            // cancels the call and rethrows
            td.c_2.a(call, e);
            throw null;
        } catch (Error e) {
            // cancels the call and rethrows
            td.c_2.a(call, e);
            throw null;
        } finally {
            if (interrupted) {
                // Restores the interrupt status that the loop swallowed, on both the success and
                // the failure path, so callers can still see it.
                Thread.currentThread().interrupt();
            }
        }

        // Keep the returned expiration only if it lies between one minute and three days from now
        fb.e_2 response = (fb.e_2) result;
        long expiresAt = response.z();
        long now = apiClient.d.a();
        // Both bounds are inclusive, and the clock is read again for each check. Example: with now
        // at 1,000,000 ms, an expiry of 1,030,000 is under the 60,000 ms minimum. It is replaced
        // by now plus 86,400,000, one day.
        if (expiresAt >= TimeUnit.MINUTES.toMillis(1L) + now) {
            expiresAt = response.z();
            now = apiClient.d.a();
            if (expiresAt <= TimeUnit.DAYS.toMillis(3L) + now) {
                return response;
            }
        }
        // The builder comes from response.c(), so only the expiration is overwritten through x
        // before m() builds the returned value.
        w_2.a_2 responseBuilder = (fb.e_2.b_2) response.c();
        now = apiClient.d.a();
        long fallbackExpiration = TimeUnit.DAYS.toMillis(1L) + now;
        responseBuilder.o();
        fb.e_2.x((fb.e_2) responseBuilder.l, fallbackExpiration);
        return (fb.e_2) responseBuilder.m();
    }

    /**
     * The cast to T is erased and T is inferred at the call site, so the throwable propagates
     * unchanged, checked or not. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...); the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // endregion
}
