package com.valbelia.stretchit.core_lib.app;

import androidx.fragment.app.Fragment;

/**
 * Common superclass for fragments. It adds no behaviour of its own.
 */
public class BaseFragment extends Fragment {
}
