/*
 * Adapts one object to twelve callback interfaces. Each method casts target to the type it needs,
 * and f, h, i and k also branch on kind to choose the target type and behaviour. No state is
 * shared between calls beyond the final target and kind. A caller must therefore pair a target
 * with the kind and interface method it will be invoked through, or the cast throws
 * ClassCastException. The behaviours cover Firebase In-App Messaging cache freshness and trigger
 * updates, Crashlytics report cleanup, grouping cursor rows into a map, filling the SearchFragment
 * and TicketSelectionSheet lists, and finishing an ApiTask response.
 */
package app.ui;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.request.ApiTask;
import app.util.CommonUtils;

import b9.k0_2;

import com.obmeno.models.NewTicketSelectionModel;
import com.obmeno.models.SearchSectionModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import ga.e0_2;
import ga.l0_2;
import ga.o0_2;
import ga.r0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import u6.z4_2;

// One callback object for many interfaces; kind selects the behaviour, target holds the state it works on.
public final class TaskDispatcher implements androidx.lifecycle.r_2, a2.j_2.b_2, r5.b_2.a_2, q5.l_2.b_2, la.a_2.a_3, d7.a_2,
        be.d_2, d7.e_2, wd.f_2, e0_2.b_2, d7.h_2, be.b_2 {
    public final int kind;

    public final Object target;

    public TaskDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Decides whether the cached campaign response is still fresh. A nonzero expiration from the
     * response decides on its own. Otherwise an absent cache file returns true, and an existing
     * file is checked against its modification time. Example: with expiration 0, a file written at
     * T and now at T plus 25 hours, the result is false. With expiration at T plus 2 hours and now
     * at T plus 1 hour, the result is true.
     */
    @Override
    public boolean a(Object obj) {
        ga.g_2 cacheOwner = (ga.g_2) target;
        fb.e_2 response = (fb.e_2) obj;
        long expiration = response.z();
        long now = cacheOwner.c.a();
        File file = new File(cacheOwner.b.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        if (expiration != 0L) {
            return now < expiration;
        }
        if (!file.exists()) {
            return true;
        }
        // Without an expiration the cache file stays valid for one day after it was written.
        return now < TimeUnit.DAYS.toMillis(1L) + file.lastModified();
    }

    @Override
    public void b(wd.e_2 emitter) {
        // Only checks that field a of the target is non-null; requireNonNull throws
        // NullPointerException when it is null.
        Objects.requireNonNull(((ia.i_2) target).a);
    }

    /**
     * Returns Boolean true after the branch that logs a successful enqueue. Returns false after
     * the warning branch, which logs task.l() as the cause.
     */
    @Override
    public Object c(d7.i_2 task) {
        k0_2 coordinator = (k0_2) target;
        boolean enqueued = false;
        if (task.q()) {
            b9.y_2 report = (b9.y_2) task.m();
            String message = CommonUtils.stringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                    .append(report.b()).toString();
            // 3 is Log.DEBUG, so the message is built every time but written only when debug
            // logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            g9.e_2 fileStore = coordinator.b;
            String sessionId = report.b();
            // Files matching the report's session id are collected from three file lists of
            // coordinator.b and deleted, then true is returned.
            g9.b_2 filter = new g9.b_2(sessionId);
            for (File file : (ArrayList<File>) (ArrayList) g9.e_2.a(g9.e_2.e(fileStore.c, filter),
                    g9.e_2.e(fileStore.e, filter), g9.e_2.e(fileStore.d, filter))) {
                file.delete();
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.l());
        }
        return enqueued;
    }

    /**
     * Groups rows into the target map, keyed by column 0. A HashSet is created the first time a
     * key appears, and an entry built from columns 1 and 2 is added to it. Always returns null.
     * Example: rows (7,x,y) and (7,z,w) leave key 7 with a set holding both entries.
     */
    @Override
    public Object d(Object obj) {
        Map map = (Map) target;
        Cursor cursor = (Cursor) obj;
        i5.b_2 ignored = q5.l_2.o;
        // The cursor is read from its current position to the end and is not closed here.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet<>();
                map.put(id, set);
            }
            set.add(new q5.l_2.c_2(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    /**
     * The bytes are wrapped in a new event with i5.d_2.DEFAULT and sent through target, which must
     * be an l5.l_2 for the cast to succeed.
     */
    public void e(byte[] bytes) {
        i5.f_2 transport = (i5.f_2) target;
        i5.a_2 event = new i5.a_2<>(null, bytes, i5.d_2.DEFAULT);
        ((l5.l_2) transport).a(event, l5.k_2.l);
    }

    @Override
    public void f(Object obj) {
        switch (kind) {
            case 0: {
                v9.o_2 owner = (v9.o_2) target;
                ka.o_2 event = (ka.o_2) obj;
                FirebaseInAppMessagingDisplay display = owner.d;
                // Without a registered display the event is dropped. With one, the message is
                // shown through a new ga.p_2 built from fields a to h of owner.a, plus the message
                // and the event's text.
                if (display != null) {
                    ka.h_2 message = event.a;
                    ga.m_2 source = owner.a;
                    String text = event.b;
                    display.displayMessage(message, new ga.p_2(source.a, source.b, source.c, source.d, source.e,
                            source.f, source.g, source.h, message, text));
                }
                return;
            }
            // Kind 1 and the default branch both ignore obj; each only replaces one field of its
            // owner with wd.h_2.f().
            case 1: {
                ga.u_2 owner = (ga.u_2) target;
                fb.b_2 ignored = ga.u_2.c;
                owner.b = wd.h_2.f();
                return;
            }
            case 2: {
                ga.b_2 owner = (ga.b_2) target;
                fb.e_2 response = (fb.e_2) obj;
                // The HashSet keeps each non-empty trigger name once, even when several campaigns
                // share it.
                HashSet set = new HashSet<>();
                Iterator<eb.c_2> iterator = response.A().iterator();
                while (iterator.hasNext()) {
                    for (v9.h_2 trigger : iterator.next().D()) {
                        if (!TextUtils.isEmpty(trigger.x().y())) {
                            set.add(trigger.x().y());
                        }
                    }
                }
                if (set.size() > 50) {
                    z4_2.u("Too many contextual triggers defined - limiting to 50");
                }
                z4_2.t("Updating contextual triggers for the following analytics events: " + set);
                owner.c.a(set);
                return;
            }
            default: {
                r0_2 owner = (r0_2) target;
                o0_2 ignored = r0_2.d;
                owner.c = wd.h_2.f();
                return;
            }
        }
    }

    @Override
    public Object g() {
        p5.m_2 owner = (p5.m_2) target;
        for (l5.i_2 context : owner.b.K()) {
            owner.c.b(context, 1);
        }
        return null;
    }

    /**
     * Kind 6 stores the provider's value in owner.b through set, after an optional debug log.
     * Every other kind assigns provider.get() to owner.a.
     */
    @Override
    public void h(la.b_2 provider) {
        switch (kind) {
            case 6: {
                y8.b_2 owner = (y8.b_2) target;
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                owner.b.set((y8.a_2) provider.get());
                return;
            }
            default: {
                l0_2 owner = (l0_2) target;
                owner.a = provider.get();
                return;
            }
        }
    }

    @Override
    public d7.i_2 i(Object obj) {
        switch (kind) {
            // Starts two tasks, one from owner.c and one from owner.d, and combines them with
            // d7.l_2.g. It then chains k with owner.b and an o5.b_2 that holds owner and both
            // tasks.
            case 14: {
                ua.a_2 owner = (ua.a_2) target;
                d7.i_2<va.d_2> firstTask = owner.c.b();
                d7.i_2<va.d_2> secondTask = owner.d.b();
                return d7.l_2.g(firstTask, secondTask).k(owner.b, new o5.b_2(owner, firstTask, secondTask, 3));
            }
            default: {
                com.google.firebase.remoteconfig.internal.a_2.a_3 owner = (com.google.firebase.remoteconfig.internal.a_2.a_3) target;
                int[] ignored = com.google.firebase.remoteconfig.internal.a_2.j;
                return d7.l_2.e(owner);
            }
        }
    }

    @Override
    public void j(Exception exc) {
        // Forwards exc to the emitter through b, and only then calls a on it.
        ie.c_2.a_2 emitter = (ie.c_2.a_2) target;
        emitter.b(exc);
        emitter.a();
    }

    @Override
    public void k(Object obj) {
        switch (kind) {
            case 0: {
                SearchFragment searchFragment = (SearchFragment) target;
                SearchSectionModel result = (SearchSectionModel) obj;
                // Page 1 starts a fresh list; any later page appends to what is already there.
                if (searchFragment.currentPage == 1) {
                    searchFragment.searchResults.clear();
                }
                // Storing pageCount and clearing pageLoadPending lets EndlessScrollListener post
                // the next page request again.
                searchFragment.pageCount = result.getPagesCount();
                searchFragment.pageLoadPending = false;
                searchFragment.searchResults.addAll(result.getProductsArrayList());
                // 8 is View.GONE and 0 is View.VISIBLE, so the empty text shows only when no
                // results remain after adding.
                searchFragment.loadingView.setVisibility(8);
                searchFragment.emptyText.setVisibility(searchFragment.
                        searchResults != null && !searchFragment.searchResults.isEmpty() ?
                        8 : 0);
                // Page 1 refreshes the whole adapter through k.b(). Later pages pass the new total
                // size to d; for example, 40 after a second page of 20 joins the first 20.
                if (searchFragment.currentPage == 1) {
                    searchFragment.resultAdapter.k.b();
                } else {
                    searchFragment.resultAdapter.d(searchFragment.searchResults.size());
                }
                return;
            }
            default: {
                TicketSelectionSheet ticketSelectionSheet = (TicketSelectionSheet) target;
                List<NewTicketSelectionModel> ticketSelectionResponse = (List<NewTicketSelectionModel>) obj;
                int ignored = TicketSelectionSheet.DEFAULT_VALUE;
                for (int i = 0; i < ticketSelectionResponse.size();
                     i++) {
                    NewTicketSelectionModel ticketSelectionModel = ticketSelectionResponse.get(i);
                    // Each ticket gets the sheet's isNewType flag and is marked selected when its
                    // id equals the sheet's ticketId, so only tickets whose id matches start
                    // selected.
                    ticketSelectionModel.setTypes(ticketSelectionSheet.isNewType);
                    ticketSelectionModel.setSelected(ticketSelectionModel.getId()
                            == ticketSelectionSheet.ticketId);
                    ticketSelectionSheet.ticketItems.add(ticketSelectionModel);
                    ticketSelectionSheet.adapter.d(i);
                }
                ((LinearProgressIndicator) ticketSelectionSheet.binding.titleText).setVisibility(View.INVISIBLE);
                return;
            }
        }
    }

    /**
     * Passes the raw string response to target and removes its loader. It then gives the task a
     * new empty params map and clears dimBackground, so values from this request are not carried
     * into the next.
     */
    public void l(Object obj) {
        ApiTask cache = (ApiTask) target;
        cache.handleResponse((String) obj);
        cache.removeLoading();
        cache.params = new HashMap<>();
        cache.dimBackground = false;
    }
}
