/*
 * Lists the device share offers the user has received, read from the Mi IoT device manager, and
 * accepts one when it is tapped. load() fetches the offers when the view is created and again
 * after each successful reply, replacing the list the inline adapter shows. accept() sets the
 * request's status to accepted before sending the reply. It sets the status back to pending when
 * the reply fails or cannot be sent, so the offer can be tapped again.
 */
package com.evnovo.evnevia.abc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miot.api.CommonHandler;
import com.miot.api.CompletionHandler;
import com.miot.api.DeviceManager;
import com.miot.api.MiotManager;
import com.miot.common.exception.MiotException;
import com.miot.common.share.ShareStatus;
import com.miot.common.share.SharedRequest;

import com.evnovo.evnevia.R;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.ToastUtils;

/**
 * The cookers others have offered to share with the user; a tap accepts the offer.
 */
public class AcceptShareFragment extends Fragment {

    /**
     * Shared by the adapter and the load callback; its contents are replaced on each successful
     * query.
     */
    private final List<SharedRequest> requests = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows reuse the device list item layout: the name field holds the shared device's
            // name, and the model field holds the sender and the status.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final SharedRequest request = requests.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_device_name)).setText(
                    request.getSharedDevice() == null ? "" : request.getSharedDevice().getName());
            ((TextView) holder.itemView.findViewById(R.id.item_device_model)).setText(
                    request.getSenderName() + " · " + request.getShareStatus());
            // The listener is set again on each bind, so a recycled row accepts the request now at
            // its position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accept(request);
                }
            });
        }

        @Override
        public int getItemCount() {
            return requests.size();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_share_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        load();
        return list;
    }

    private void load() {
        DeviceManager manager = MiotManager.getDeviceManager();
        // Without a device manager nothing is queried, and the list stays as it was.
        if (manager == null) {
            return;
        }
        try {
            manager.querySharedRequests(new CommonHandler<List<SharedRequest>>() {
                @Override
                public void onSucceed(List<SharedRequest> result) {
                    // Clears the list and then adds the results, so the list holds exactly the
                    // offers the query returned.
                    requests.clear();
                    requests.addAll(result);
                    adapter.notifyDataSetChanged();
                }

                // A failed query leaves the current list on screen.
                @Override
                public void onFailed(int errorCode, String description) {
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    private void accept(final SharedRequest request) {
        DeviceManager manager = MiotManager.getDeviceManager();
        // Only pending offers get a reply; taps on offers with any other status do nothing.
        if (manager == null || request.getShareStatus() != ShareStatus.pending) {
            return;
        }
        // The reply carries the status held by the request object, so it is set to accept before
        // the call.
        request.setShareStatus(ShareStatus.accept);
        try {
            manager.replySharedRequest(request, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    ToastUtils.showToast(getContext(), "已接受共享");
                    // Reloads so the list shows the offers with their new status.
                    load();
                }

                @Override
                public void onFailed(int errorCode, String description) {
                    // Restores pending so the offer can be accepted again.
                    request.setShareStatus(ShareStatus.pending);
                    ToastUtils.showToast(getContext(), "接受共享失败");
                }
            });
        } catch (MiotException e) {
            // The reply was never sent, so pending is restored just as for a failed reply.
            request.setShareStatus(ShareStatus.pending);
            e.printStackTrace();
        }
    }
}
