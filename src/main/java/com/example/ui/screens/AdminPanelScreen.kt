package com.example.ui.screens

import androidx.compose.runtime.Composable
import com.example.data.local.*
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.FilterState

@Composable
fun AdminPanelScreen(
    isAdminAuthenticated: Boolean,
    adminNotificationMessage: String?,
    newsList: List<NewsEntity>,
    appointments: List<AppointmentEntity>,
    universities: List<UniversityEntity>,
    housingInquiries: List<HousingInquiryEntity>,
    onLogin: (String) -> Unit,
    onLogout: () -> Unit,
    onClearNotification: () -> Unit,
    onAddNews: (String, String, String, String, String, Boolean, Boolean) -> Unit,
    onDeleteNews: (Long) -> Unit,
    onApproveAppointment: (AppointmentEntity) -> Unit,
    onRejectAppointment: (AppointmentEntity) -> Unit,
    onDeleteAppointment: (Long) -> Unit,
    onUpdateUniversity: (UniversityEntity) -> Unit,
    onAddUniversity: (UniversityEntity) -> Unit,
    onDeleteUniversity: (Int) -> Unit,
    onDeleteHousing: (Long) -> Unit,
    onReturnHome: () -> Unit,
    isSyncingNews: Boolean,
    onSyncNews: () -> Unit
) {}
